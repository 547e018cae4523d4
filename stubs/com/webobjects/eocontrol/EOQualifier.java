/*
 * Stand-in for the WebObjects class com.webobjects.eocontrol.EOQualifier: a condition evaluated on
 * objects in memory, either as a filter or as a database fetch would evaluate it.
 */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.util.Arrays;

public abstract class EOQualifier {
  public static final Object QualifierOperatorEqual = "=";

  /** In memory, a condition on a to-many key path matches when any related object matches. */
  public boolean evaluateWithObject(Object object) {
    return evaluate(object, false);
  }

  /**
   * With asFetch, conditions ANDed under the same to-many key must hold for one and the same
   * related object, as the joins of a database fetch make them.
   */
  public abstract boolean evaluate(Object object, boolean asFetch);

  public EOAndQualifier and(EOQualifier... qualifiers) {
    NSMutableArray<EOQualifier> all = new NSMutableArray<EOQualifier>(Arrays.asList(qualifiers));
    all.add(0, this);
    return new EOAndQualifier(all);
  }

  public static <T> NSArray<T> filteredArrayWithQualifier(NSArray<T> array, EOQualifier qualifier) {
    NSMutableArray<T> filtered = new NSMutableArray<T>();
    for (T object : array) {
      if (qualifier.evaluateWithObject(object)) {
        filtered.add(object);
      }
    }
    return filtered;
  }
}
