/*
 * Stand-in for the WebObjects class com.webobjects.eocontrol.EOEditingContext: holds one object
 * per row, tracks inserted, changed and deleted objects, and saves them in one JDBC transaction.
 */
package com.webobjects.eocontrol;

import com.webobjects.eoaccess.EOAdaptorChannel;
import com.webobjects.eoaccess.EOAttribute;
import com.webobjects.eoaccess.EORelationship;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EOEditingContext {
  private final Map<EOGlobalID, EOGenericRecord> registered = new LinkedHashMap<EOGlobalID, EOGenericRecord>();
  private final List<EOGenericRecord> inserted = new ArrayList<EOGenericRecord>();
  private final List<EOGenericRecord> deleted = new ArrayList<EOGenericRecord>();

  public void insertObject(EOEnterpriseObject object) {
    EOGenericRecord eo = (EOGenericRecord) object;
    eo.editingContext = this;
    if (!inserted.contains(eo)) {
      inserted.add(eo);
    }
    eo.awakeFromInsertion(this);
  }

  public void deleteObject(EOEnterpriseObject object) {
    if (!inserted.remove(object) && !deleted.contains(object)) {
      deleted.add((EOGenericRecord) object);
    }
  }

  public EOGlobalID globalIDForObject(EOEnterpriseObject object) {
    EOGenericRecord eo = (EOGenericRecord) object;
    return new EOGlobalID(eo.classDescription().entityName(), eo.primaryKey == null ? eo : eo.primaryKey);
  }

  /** The object of that row in this context, fetched if need be; null for a temporary id or a missing row. */
  public EOEnterpriseObject faultForGlobalID(EOGlobalID globalID) {
    // The real method returns a fault that fetches only when first used. This one runs the query
    // at once and gives null where no row matches.
    EOGenericRecord eo = registered.get(globalID);
    if (eo == null && !globalID.isTemporary()) {
      EOClassDescription description = EOClassDescription.classDescriptionForEntityName(globalID.entityName);
      NSArray<EOGenericRecord> found = objectsForRows(description, description.primaryKeyAttribute().columnName(), globalID.key);
      eo = found.isEmpty() ? null : found.get(0);
    }
    return eo;
  }

  /**
   * The entity's rows, all of them or those whose column holds the value, as objects of this
   * context: an object already registered for a row is reused. Objects deleted here are left out.
   */
  public NSMutableArray<EOGenericRecord> objectsForRows(EOClassDescription description, String column, Object value) {
    NSMutableArray<EOGenericRecord> objects = new NSMutableArray<EOGenericRecord>();
    String keyName = description.primaryKeyAttribute().name();
    for (Map<String, Object> row : EOAdaptorChannel.defaultChannel().selectRows(description.externalName(), column, value, description.primaryKeyAttribute().columnName())) {
      Map<String, Object> snapshot = description.snapshotForRow(row);
      EOGlobalID globalID = new EOGlobalID(description.entityName(), snapshot.get(keyName));
      EOGenericRecord eo = registered.get(globalID);
      if (eo == null) {
        eo = (EOGenericRecord) description.createInstanceWithEditingContext(this, globalID);
        eo.editingContext = this;
        eo.primaryKey = globalID.key;
        eo.snapshot = snapshot;
        for (EOAttribute attribute : description.attributes()) {
          if (attribute.isClassProperty()) {
            eo.values.put(attribute.name(), snapshot.get(attribute.name()));
          }
        }
        registered.put(globalID, eo);
      }
      if (!deleted.contains(eo)) {
        objects.add(eo);
      }
    }
    return objects;
  }

  /**
   * Calls willInsert, willUpdate and willDelete, validates, then writes new primary keys, inserts
   * in foreign-key order, the changed values of updated rows and the deletes in one transaction,
   * rolled back whole on any failure.
   */
  public void saveChanges() {
    for (EOGenericRecord eo : new ArrayList<EOGenericRecord>(inserted)) {
      eo.willInsert();
    }
    for (EOGenericRecord eo : updatedObjects()) {
      eo.willUpdate();
    }
    for (EOGenericRecord eo : new ArrayList<EOGenericRecord>(deleted)) {
      eo.willDelete();
    }
    List<EOGenericRecord> updated = updatedObjects();
    for (EOGenericRecord eo : new ArrayList<EOGenericRecord>(inserted)) {
      eo.validateForInsert();
    }
    for (EOGenericRecord eo : updated) {
      eo.validateForUpdate();
    }
    for (EOGenericRecord eo : new ArrayList<EOGenericRecord>(deleted)) {
      eo.validateForDelete();
    }
    List<EOGenericRecord> inserts = new ArrayList<EOGenericRecord>(inserted);
    inserts.sort(Comparator.comparingInt(eo -> eo.classDescription().rank()));
    List<EOGenericRecord> deletes = new ArrayList<EOGenericRecord>(deleted);
    deletes.sort(Comparator.comparingInt(eo -> -eo.classDescription().rank()));
    Map<EOGenericRecord, Map<String, Object>> rows = new HashMap<EOGenericRecord, Map<String, Object>>();
    EOAdaptorChannel channel = EOAdaptorChannel.defaultChannel();
    channel.beginTransaction();
    try {
      Map<String, Integer> nextKeys = new HashMap<String, Integer>();
      for (EOGenericRecord eo : inserts) {
        EOClassDescription description = eo.classDescription();
        Integer key = nextKeys.get(description.externalName());
        // A new key is the table's highest key plus one, counted up per table within one save: two
        // new rows of a table whose highest key is 7 get 8 and 9. The real EOF instead asks the
        // adaptor channel for new primary keys.
        eo.primaryKey = key != null ? key : channel.maxValue(description.externalName(), description.primaryKeyAttribute().columnName()) + 1;
        nextKeys.put(description.externalName(), (Integer) eo.primaryKey + 1);
      }
      Map<EOGenericRecord, Map<String, EOGenericRecord>> owners = owners();
      for (EOGenericRecord eo : inserts) {
        rows.put(eo, row(eo, owners));
        channel.insertRow(eo.classDescription().externalName(), eo.classDescription().rowForSnapshot(rows.get(eo)));
      }
      for (EOGenericRecord eo : updated) {
        rows.put(eo, row(eo, owners));
        Map<String, Object> changes = new HashMap<String, Object>(rows.get(eo));
        changes.entrySet().removeIf(entry -> Objects.equals(entry.getValue(), eo.snapshot.get(entry.getKey())));
        if (!changes.isEmpty()) {
          channel.updateRow(eo.classDescription().externalName(), eo.classDescription().rowForSnapshot(changes), eo.classDescription().primaryKeyAttribute().columnName(), eo.primaryKey);
        }
      }
      for (EOGenericRecord eo : deletes) {
        channel.deleteRow(eo.classDescription().externalName(), eo.classDescription().primaryKeyAttribute().columnName(), eo.primaryKey);
      }
      channel.commitTransaction();
    } catch (RuntimeException e) {
      channel.rollbackTransaction();
      for (EOGenericRecord eo : inserts) {
        eo.primaryKey = null;
      }
      throw e;
    }
    for (Map.Entry<EOGenericRecord, Map<String, Object>> entry : rows.entrySet()) {
      entry.getKey().snapshot = entry.getValue();
      registered.put(globalIDForObject(entry.getKey()), entry.getKey());
    }
    for (EOGenericRecord eo : deletes) {
      registered.remove(globalIDForObject(eo));
    }
    inserted.clear();
    deleted.clear();
  }

  /** The registered objects whose row now differs from their snapshot. */
  private List<EOGenericRecord> updatedObjects() {
    Map<EOGenericRecord, Map<String, EOGenericRecord>> owners = owners();
    List<EOGenericRecord> updated = new ArrayList<EOGenericRecord>();
    for (EOGenericRecord eo : registered.values()) {
      if (!deleted.contains(eo) && !row(eo, owners).equals(eo.snapshot)) {
        updated.add(eo);
      }
    }
    return updated;
  }

  /** For each object held in a loaded to-many, the owner whose key its foreign key attribute takes. */
  private Map<EOGenericRecord, Map<String, EOGenericRecord>> owners() {
    Map<EOGenericRecord, Map<String, EOGenericRecord>> owners = new HashMap<EOGenericRecord, Map<String, EOGenericRecord>>();
    List<EOGenericRecord> objects = new ArrayList<EOGenericRecord>(registered.values());
    objects.addAll(inserted);
    for (EOGenericRecord owner : objects) {
      for (EORelationship relationship : owner.classDescription().relationships()) {
        if (relationship.isToMany() && owner.values.get(relationship.name()) != null) {
          for (Object eo : (NSArray<?>) owner.values.get(relationship.name())) {
            owners.computeIfAbsent((EOGenericRecord) eo, k -> new HashMap<String, EOGenericRecord>()).put(relationship.destinationAttribute(), owner);
          }
        }
      }
    }
    return owners;
  }

  /**
   * The object's row by attribute name. A foreign key comes from the to-one that is set, else from
   * the owner that holds the object in a to-many, else from the snapshot.
   */
  private Map<String, Object> row(EOGenericRecord eo, Map<EOGenericRecord, Map<String, EOGenericRecord>> owners) {
    EOClassDescription description = eo.classDescription();
    Map<String, Object> row = new HashMap<String, Object>();
    for (EOAttribute attribute : description.attributes()) {
      EORelationship toOne = description.toOneWithSourceAttribute(attribute.name());
      EOGenericRecord related = toOne == null ? null : (EOGenericRecord) eo.values.get(toOne.name());
      EOGenericRecord owner = owners.getOrDefault(eo, Collections.emptyMap()).get(attribute.name());
      Object value;
      if (attribute == description.primaryKeyAttribute()) {
        value = eo.primaryKey;
      } else if (attribute.isClassProperty()) {
        value = eo.values.get(attribute.name());
      } else if (related != null || owner != null) {
        value = (related != null ? related : owner).primaryKey;
      } else if (toOne != null && eo.values.containsKey(toOne.name())) {
        value = null;
      } else {
        value = eo.snapshot == null ? null : eo.snapshot.get(attribute.name());
      }
      row.put(attribute.name(), value);
    }
    return row;
  }
}
