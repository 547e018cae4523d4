/*
 * Stand-in for the WebObjects class com.webobjects.eocontrol.EOOrQualifier: any of its qualifiers
 * holds.
 */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;

public class EOOrQualifier extends EOQualifier {
  private final NSArray<EOQualifier> qualifiers;

  public EOOrQualifier(NSArray<EOQualifier> qualifiers) {
    this.qualifiers = qualifiers;
  }

  /**
   * WebObjects' EOOrQualifier has no evaluate with asFetch; it offers evaluateWithObject.
   */
  @Override
  public boolean evaluate(Object object, boolean asFetch) {
    for (EOQualifier qualifier : qualifiers) {
      if (qualifier.evaluate(object, asFetch)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String toString() {
    return "(" + String.join(" or ", qualifiers.stream().map(String::valueOf).toArray(String[]::new)) + ")";
  }
}
