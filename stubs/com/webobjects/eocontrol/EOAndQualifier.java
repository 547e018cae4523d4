/*
 * Stand-in for the WebObjects class com.webobjects.eocontrol.EOAndQualifier: all of its
 * qualifiers hold.
 */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import er.extensions.eof.qualifiers.ERXExistsQualifier;

import java.util.LinkedHashMap;
import java.util.Map;

public class EOAndQualifier extends EOQualifier {
  private final NSArray<EOQualifier> qualifiers;

  public EOAndQualifier(NSArray<EOQualifier> qualifiers) {
    this.qualifiers = qualifiers;
  }

  /** As a fetch, the conditions under one key are joined into one condition on each related object. */
  @Override
  public boolean evaluate(Object object, boolean asFetch) {
    // The real qualifier evaluates in memory through evaluateWithObject(Object) alone; the asFetch
    // flag is added here. With it, exists-conditions on one key path must all hold on a single
    // related object.
    Map<String, NSMutableArray<EOQualifier>> joined = new LinkedHashMap<String, NSMutableArray<EOQualifier>>();
    for (EOQualifier qualifier : flattened()) {
      if (asFetch && qualifier instanceof ERXExistsQualifier) {
        ERXExistsQualifier exists = (ERXExistsQualifier) qualifier;
        joined.computeIfAbsent(exists.baseKeyPath(), key -> new NSMutableArray<EOQualifier>()).add(exists.subqualifier());
      } else if (!qualifier.evaluate(object, asFetch)) {
        return false;
      }
    }
    for (Map.Entry<String, NSMutableArray<EOQualifier>> entry : joined.entrySet()) {
      if (!new ERXExistsQualifier(new EOAndQualifier(entry.getValue()), entry.getKey()).evaluate(object, true)) {
        return false;
      }
    }
    return true;
  }

  private NSArray<EOQualifier> flattened() {
    NSMutableArray<EOQualifier> flattened = new NSMutableArray<EOQualifier>();
    for (EOQualifier qualifier : qualifiers) {
      if (qualifier instanceof EOAndQualifier) {
        flattened.addAll(((EOAndQualifier) qualifier).flattened());
      } else {
        flattened.add(qualifier);
      }
    }
    return flattened;
  }

  @Override
  public String toString() {
    return "(" + String.join(" and ", qualifiers.stream().map(String::valueOf).toArray(String[]::new)) + ")";
  }
}
