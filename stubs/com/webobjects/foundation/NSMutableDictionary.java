/*
 * Stand-in for the WebObjects class com.webobjects.foundation.NSMutableDictionary, on a
 * java.util.HashMap.
 */
package com.webobjects.foundation;

import java.util.HashMap;

public class NSMutableDictionary<K, V> extends HashMap<K, V> {
}
