/*
 * Stand-in for the WebObjects class com.webobjects.eocontrol.EOGenericRecord: an enterprise object
 * that keeps its values by key, resolves its relationships lazily from the database, keeps both
 * sides of a relationship in step, and rejects a missing value that its entity requires.
 */
package com.webobjects.eocontrol;

import com.webobjects.eoaccess.EOAttribute;
import com.webobjects.eoaccess.EORelationship;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSValidation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class EOGenericRecord implements EOEnterpriseObject {
  EOEditingContext editingContext;
  /** The primary key once the object has a row, else null. */
  Object primaryKey;
  /** The row as last fetched or saved, by attribute name; null while the object has no row. */
  Map<String, Object> snapshot;
  final Map<String, Object> values = new HashMap<String, Object>();
  private EOClassDescription classDescription;

  public EOEditingContext editingContext() {
    return editingContext;
  }

  public EOClassDescription classDescription() {
    if (classDescription == null) {
      classDescription = EOClassDescription.classDescriptionForClass(getClass());
    }
    return classDescription;
  }

  public void awakeFromInsertion(EOEditingContext ec) {
  }

  public Object storedValueForKey(String key) {
    EORelationship relationship = classDescription().relationshipNamed(key);
    if (relationship != null && !values.containsKey(key)) {
      Object sourceValue = snapshot == null ? null : snapshot.get(relationship.sourceAttribute());
      EOClassDescription destination = relationship.destinationDescription();
      if (relationship.isToMany()) {
        values.put(key, sourceValue == null ? new NSMutableArray<Object>()
            : editingContext.objectsForRows(destination, destination.attributeNamed(relationship.destinationAttribute()).columnName(), sourceValue));
      } else {
        values.put(key, sourceValue == null ? null : editingContext.faultForGlobalID(new EOGlobalID(destination.entityName(), sourceValue)));
      }
    }
    return values.get(key);
  }

  public void takeStoredValueForKey(Object value, String key) {
    values.put(key, value);
  }

  /**
   * The value of the accessor method of that name, else the stored value. A key path follows each
   * key in turn; through a to-many it answers the array of the values found.
   */
  public Object valueForKey(String keyPath) {
    int dot = keyPath.indexOf('.');
    String key = dot < 0 ? keyPath : keyPath.substring(0, dot);
    Object value;
    try {
      value = getClass().getMethod(key).invoke(this);
    } catch (NoSuchMethodException e) {
      value = storedValueForKey(key);
    } catch (IllegalAccessException | InvocationTargetException e) {
      throw new IllegalStateException("Cannot read " + key + " of " + this, e);
    }
    if (dot < 0 || value == null) {
      return value;
    }
    String rest = keyPath.substring(dot + 1);
    if (!(value instanceof NSArray)) {
      return ((EOGenericRecord) value).valueForKey(rest);
    }
    NSMutableArray<Object> found = new NSMutableArray<Object>();
    for (Object object : (NSArray<?>) value) {
      Object inner = ((EOGenericRecord) object).valueForKey(rest);
      if (inner instanceof NSArray) {
        found.addAll((NSArray<?>) inner);
      } else {
        found.add(inner);
      }
    }
    return found;
  }

  /** Calls the set method of that key where the class has one, else stores the value. */
  public void takeValueForKey(Object value, String key) {
    String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
    for (Method method : getClass().getMethods()) {
      if (method.getName().equals(setter) && method.getParameterCount() == 1) {
        try {
          method.invoke(this, value);
          return;
        } catch (IllegalAccessException | InvocationTargetException e) {
          throw new IllegalStateException("Cannot set " + key + " of " + this, e);
        }
      }
    }
    takeStoredValueForKey(value, key);
  }

  public Object committedSnapshotValueForKey(String key) {
    return snapshot == null ? null : snapshot.get(key);
  }

  public void includeObjectIntoPropertyWithKey(Object object, String key) {
    NSMutableArray<Object> array = new NSMutableArray<Object>((NSArray<?>) storedValueForKey(key));
    if (!array.contains(object)) {
      array.add(object);
    }
    takeStoredValueForKey(array, key);
  }

  public void excludeObjectFromPropertyWithKey(Object object, String key) {
    NSMutableArray<Object> array = new NSMutableArray<Object>((NSArray<?>) storedValueForKey(key));
    array.remove(object);
    takeStoredValueForKey(array, key);
  }

  public void addObjectToBothSidesOfRelationshipWithKey(EOEnterpriseObject object, String key) {
    EORelationship relationship = classDescription().relationshipNamed(key);
    if (relationship.isToMany()) {
      includeObjectIntoPropertyWithKey(object, key);
      if (relationship.inverseRelationship() != null) {
        ((EOGenericRecord) object).setToOne(relationship.inverseRelationship(), this);
      }
    } else {
      setToOne(relationship, (EOGenericRecord) object);
    }
  }

  public void removeObjectFromBothSidesOfRelationshipWithKey(EOEnterpriseObject object, String key) {
    EORelationship relationship = classDescription().relationshipNamed(key);
    EORelationship inverse = relationship.inverseRelationship();
    if (!relationship.isToMany()) {
      setToOne(relationship, null);
    } else {
      excludeObjectFromPropertyWithKey(object, key);
      if (inverse != null && ((EOGenericRecord) object).storedValueForKey(inverse.name()) == this) {
        ((EOGenericRecord) object).takeStoredValueForKey(null, inverse.name());
      }
    }
  }

  /** Sets a to-one and moves this object from the inverse to-many of the old value to that of the new. */
  private void setToOne(EORelationship relationship, EOGenericRecord value) {
    EORelationship inverse = relationship.inverseRelationship();
    EOGenericRecord oldValue = (EOGenericRecord) storedValueForKey(relationship.name());
    if (inverse != null && oldValue != null && oldValue != value) {
      oldValue.excludeObjectFromPropertyWithKey(this, inverse.name());
    }
    takeStoredValueForKey(value, relationship.name());
    if (inverse != null && value != null) {
      value.includeObjectIntoPropertyWithKey(this, inverse.name());
    }
  }

  public void willInsert() {
  }

  public void willUpdate() {
  }

  public void willDelete() {
  }

  public void validateForInsert() throws NSValidation.ValidationException {
    validateForSave();
  }

  public void validateForUpdate() throws NSValidation.ValidationException {
    validateForSave();
  }

  public void validateForDelete() throws NSValidation.ValidationException {
  }

  /** Rejects a missing value for an attribute or to-one whose column the model does not allow to be null. */
  public void validateForSave() throws NSValidation.ValidationException {
    for (EOAttribute attribute : classDescription().attributes()) {
      EORelationship toOne = classDescription().toOneWithSourceAttribute(attribute.name());
      String key = toOne != null ? toOne.name() : attribute.isClassProperty() ? attribute.name() : null;
      if (key != null && !attribute.allowsNull() && storedValueForKey(key) == null) {
        throw new NSValidation.ValidationException("The " + key + " property of " + classDescription().entityName() + " must have a value.", this, key);
      }
    }
  }

  @Override
  public String toString() {
    return "<" + getClass().getName() + " " + (primaryKey == null ? "new" : "id=" + primaryKey) + ">";
  }
}
