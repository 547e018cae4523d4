/*
 * Stand-in for the WebObjects class com.webobjects.eoaccess.EOAttribute: an attribute of an
 * eomodeld entity and its column.
 */
package com.webobjects.eoaccess;

import java.util.List;
import java.util.Map;

/**
 * Keeps only name, column and nullability; WebObjects' EOAttribute also keeps external type and
 * width.
 */
public class EOAttribute {
  private final String name;
  private final String columnName;
  private final boolean allowsNull;
  private final boolean isClassProperty;

  public EOAttribute(Map<String, Object> plist, List<Object> classProperties) {
    name = (String) plist.get("name");
    columnName = (String) plist.get("columnName");
    allowsNull = "Y".equals(plist.get("allowsNull"));
    isClassProperty = classProperties.contains(name);
  }

  public String name() {
    return name;
  }

  public String columnName() {
    return columnName;
  }

  public boolean allowsNull() {
    return allowsNull;
  }

  public boolean isClassProperty() {
    return isClassProperty;
  }
}
