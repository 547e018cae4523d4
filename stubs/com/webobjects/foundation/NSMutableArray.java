/*
 * Stand-in for the WebObjects class com.webobjects.foundation.NSMutableArray: the members this
 * framework calls.
 */
package com.webobjects.foundation;

import java.util.Collection;

public class NSMutableArray<E> extends NSArray<E> {

  public NSMutableArray() {
  }

  public NSMutableArray(Collection<? extends E> objects) {
    super(objects);
  }

  public void addObject(E object) {
    add(object);
  }
}
