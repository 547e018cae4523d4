/*
 * Stand-in for the WebObjects class com.webobjects.eoaccess.EORelationship: a relationship of an
 * eomodeld entity, joined on one pair of attributes.
 */
package com.webobjects.eoaccess;

import com.webobjects.eocontrol.EOClassDescription;

import java.util.List;
import java.util.Map;

public class EORelationship {
  private final String entityName;
  private final String name;
  private final String destination;
  private final boolean isToMany;
  private final boolean isClassProperty;
  private final String sourceAttribute;
  private final String destinationAttribute;

  @SuppressWarnings("unchecked")
  public EORelationship(String entityName, Map<String, Object> plist, List<Object> classProperties) {
    this.entityName = entityName;
    name = (String) plist.get("name");
    destination = (String) plist.get("destination");
    isToMany = "Y".equals(plist.get("isToMany"));
    isClassProperty = classProperties.contains(name);
    // Only the first join is read, so a relationship joined on several attribute pairs is treated
    // as joined on its first pair alone. The real EORelationship keeps all of its joins.
    Map<String, Object> join = (Map<String, Object>) ((List<Object>) plist.get("joins")).get(0);
    sourceAttribute = (String) join.get("sourceAttribute");
    destinationAttribute = (String) join.get("destinationAttribute");
  }

  public String name() {
    return name;
  }

  public boolean isToMany() {
    return isToMany;
  }

  public boolean isClassProperty() {
    return isClassProperty;
  }

  public String sourceAttribute() {
    return sourceAttribute;
  }

  public String destinationAttribute() {
    return destinationAttribute;
  }

  public EOClassDescription destinationDescription() {
    return EOClassDescription.classDescriptionForEntityName(destination);
  }

  /** The destination's relationship back to this entity on the same join, or null. */
  public EORelationship inverseRelationship() {
    for (EORelationship relationship : destinationDescription().relationships()) {
      if (relationship.destination.equals(entityName) && relationship.sourceAttribute.equals(destinationAttribute)
          && relationship.destinationAttribute.equals(sourceAttribute)) {
        return relationship;
      }
    }
    return null;
  }
}
