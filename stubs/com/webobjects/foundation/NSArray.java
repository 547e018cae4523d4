/*
 * Stand-in for the WebObjects class com.webobjects.foundation.NSArray: the members this framework
 * calls, on a java.util.ArrayList.
 */
package com.webobjects.foundation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Mutable through ArrayList, unlike the WebObjects NSArray, whose add methods throw
 * UnsupportedOperationException.
 */
public class NSArray<E> extends ArrayList<E> {

  public NSArray() {
  }

  public NSArray(Collection<? extends E> objects) {
    super(objects);
  }

  public int count() {
    return size();
  }

  public E objectAtIndex(int index) {
    return get(index);
  }

  public Enumeration<E> objectEnumerator() {
    return Collections.enumeration(this);
  }

  public NSArray<E> immutableClone() {
    return new NSArray<E>(this);
  }

  public NSMutableArray<E> mutableClone() {
    return new NSMutableArray<E>(this);
  }
}
