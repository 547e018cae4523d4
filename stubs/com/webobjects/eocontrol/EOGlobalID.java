/*
 * Stand-in for the WebObjects class com.webobjects.eocontrol.EOGlobalID: an entity name with a
 * primary key, or with the object itself while that object has no row (a temporary id).
 */
package com.webobjects.eocontrol;

import java.util.Objects;

public class EOGlobalID {
  final String entityName;
  final Object key;

  EOGlobalID(String entityName, Object key) {
    this.entityName = entityName;
    this.key = key;
  }

  public boolean isTemporary() {
    return key instanceof EOEnterpriseObject;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof EOGlobalID && ((EOGlobalID) other).entityName.equals(entityName) && ((EOGlobalID) other).key.equals(key);
  }

  @Override
  public int hashCode() {
    return Objects.hash(entityName, key);
  }

  @Override
  public String toString() {
    return entityName + ":" + key;
  }
}
