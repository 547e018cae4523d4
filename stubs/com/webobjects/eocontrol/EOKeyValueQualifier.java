/*
 * Stand-in for the WebObjects class com.webobjects.eocontrol.EOKeyValueQualifier, for the
 * QualifierOperatorEqual that this framework uses: the value at the key path equals the value.
 */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;

import java.util.Objects;

public class EOKeyValueQualifier extends EOQualifier {
  private final String key;
  private final Object value;

  public EOKeyValueQualifier(String key, Object selector, Object value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public boolean evaluate(Object object, boolean asFetch) {
    Object found = object == null ? null : ((EOGenericRecord) object).valueForKey(key);
    return found instanceof NSArray ? ((NSArray<?>) found).contains(value) : Objects.equals(found, value);
  }

  @Override
  public String toString() {
    return "(" + key + " = " + value + ")";
  }
}
