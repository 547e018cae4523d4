/*
 * Stand-in for the WebObjects class com.webobjects.eocontrol.EOSortOrdering: a key path and a
 * direction; nulls sort first.
 */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

public class EOSortOrdering {
  private final String key;
  private final boolean ascending;

  /**
   * Takes a boolean for the direction, where the WebObjects class takes a comparison selector.
   */
  public EOSortOrdering(String key, boolean ascending) {
    this.key = key;
    this.ascending = ascending;
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  public static <T> NSArray<T> sortedArrayUsingKeyOrderArray(NSArray<T> array, NSArray<EOSortOrdering> sortOrderings) {
    NSMutableArray<T> sorted = new NSMutableArray<T>(array);
    sorted.sort((first, second) -> {
      for (EOSortOrdering ordering : sortOrderings) {
        Comparable a = (Comparable) ((EOGenericRecord) first).valueForKey(ordering.key);
        Comparable b = (Comparable) ((EOGenericRecord) second).valueForKey(ordering.key);
        int result = a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareTo(b);
        if (result != 0) {
          return ordering.ascending ? result : -result;
        }
      }
      return 0;
    });
    return sorted;
  }
}
