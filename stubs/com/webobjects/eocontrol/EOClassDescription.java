/*
 * Stand-in for the WebObjects class com.webobjects.eocontrol.EOClassDescription: one entity of an
 * eomodeld (its class, table, attributes and relationships), and the registry of them all.
 */
package com.webobjects.eocontrol;

import com.webobjects.eoaccess.EOAttribute;
import com.webobjects.eoaccess.EOModel;
import com.webobjects.eoaccess.EORelationship;
import com.webobjects.foundation.NSTimestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EOClassDescription {
  private static final Map<String, EOClassDescription> descriptions = new LinkedHashMap<String, EOClassDescription>();

  private final String entityName;
  private final String className;
  private final String externalName;
  private final List<EOAttribute> attributes = new ArrayList<EOAttribute>();
  private final List<EORelationship> relationships = new ArrayList<EORelationship>();
  private final EOAttribute primaryKeyAttribute;

  /** Reads the entity from its plist, as Entity Modeler writes it. */
  @SuppressWarnings("unchecked")
  public EOClassDescription(Map<String, Object> entity) {
    entityName = (String) entity.get("name");
    className = (String) entity.get("className");
    externalName = (String) entity.get("externalName");
    List<Object> classProperties = (List<Object>) entity.get("classProperties");
    for (Object attribute : (List<Object>) entity.get("attributes")) {
      attributes.add(new EOAttribute((Map<String, Object>) attribute, classProperties));
    }
    for (Object relationship : (List<Object>) entity.getOrDefault("relationships", Collections.emptyList())) {
      relationships.add(new EORelationship(entityName, (Map<String, Object>) relationship, classProperties));
    }
    primaryKeyAttribute = attributeNamed((String) ((List<Object>) entity.get("primaryKeyAttributes")).get(0));
  }

  public static synchronized void registerClassDescription(EOClassDescription description) {
    descriptions.put(description.entityName, description);
  }

  public static synchronized EOClassDescription classDescriptionForEntityName(String entityName) {
    EOModel.loadModels();
    return descriptions.get(entityName);
  }

  public static synchronized EOClassDescription classDescriptionForClass(Class<?> objectClass) {
    EOModel.loadModels();
    for (EOClassDescription description : descriptions.values()) {
      if (description.className.equals(objectClass.getName())) {
        return description;
      }
    }
    throw new IllegalArgumentException("No entity has the class " + objectClass.getName());
  }

  /** A new object of the entity's class, not yet inserted into any editing context. */
  public EOEnterpriseObject createInstanceWithEditingContext(EOEditingContext editingContext, EOGlobalID globalID) {
    try {
      return (EOEnterpriseObject) Class.forName(className).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create an instance of " + className, e);
    }
  }

  public String entityName() {
    return entityName;
  }

  public String externalName() {
    return externalName;
  }

  public List<EOAttribute> attributes() {
    return attributes;
  }

  public List<EORelationship> relationships() {
    return relationships;
  }

  public EOAttribute primaryKeyAttribute() {
    return primaryKeyAttribute;
  }

  public EOAttribute attributeNamed(String name) {
    for (EOAttribute attribute : attributes) {
      if (attribute.name().equals(name)) {
        return attribute;
      }
    }
    return null;
  }

  public EORelationship relationshipNamed(String name) {
    for (EORelationship relationship : relationships) {
      if (relationship.name().equals(name)) {
        return relationship;
      }
    }
    return null;
  }

  /** The to-one relationship whose foreign key is the attribute, or null. */
  public EORelationship toOneWithSourceAttribute(String attributeName) {
    for (EORelationship relationship : relationships) {
      if (!relationship.isToMany() && relationship.sourceAttribute().equals(attributeName)) {
        return relationship;
      }
    }
    return null;
  }

  /** 0 for an entity with no to-one, else one more than the highest rank of its destinations: rows are inserted by rising rank. */
  public int rank() {
    int rank = 0;
    for (EORelationship relationship : relationships) {
      if (!relationship.isToMany()) {
        rank = Math.max(rank, relationship.destinationDescription().rank() + 1);
      }
    }
    return rank;
  }

  /** A database row, by column name, as values by attribute name. */
  public Map<String, Object> snapshotForRow(Map<String, Object> row) {
    Map<String, Object> snapshot = new HashMap<String, Object>();
    for (EOAttribute attribute : attributes) {
      Object value = row.get(attribute.columnName());
      snapshot.put(attribute.name(), value instanceof Date ? new NSTimestamp((Date) value) : value);
    }
    return snapshot;
  }

  /** Values by attribute name as a row by column name. */
  public Map<String, Object> rowForSnapshot(Map<String, Object> snapshot) {
    Map<String, Object> row = new LinkedHashMap<String, Object>();
    for (Map.Entry<String, Object> entry : snapshot.entrySet()) {
      row.put(attributeNamed(entry.getKey()).columnName(), entry.getValue());
    }
    return row;
  }
}
