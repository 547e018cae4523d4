/*
 * Stand-in for the Wonder interface er.extensions.eof.ERXCopyable: copies of enterprise objects,
 * each made once per copy operation.
 */
package er.extensions.eof;

import com.webobjects.eoaccess.EOAttribute;
import com.webobjects.eoaccess.EORelationship;
import com.webobjects.eoaccess.EOUtilities;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOGlobalID;
import com.webobjects.foundation.NSMutableDictionary;

public interface ERXCopyable<T extends ERXCopyable<T>> extends EOEnterpriseObject {

  T copy();

  T copy(NSMutableDictionary<EOGlobalID, ERXCopyable<?>> copiedObjects);

  T duplicate(NSMutableDictionary<EOGlobalID, ERXCopyable<?>> copiedObjects);

  public static class DefaultImplementation {

    /** The copy already made for the object's global id, else a new duplicate of it. */
    @SuppressWarnings("unchecked")
    public static <T extends ERXCopyable<T>> T copy(NSMutableDictionary<EOGlobalID, ERXCopyable<?>> copiedObjects, T eo) {
      ERXCopyable<?> copy = copiedObjects.get(eo.editingContext().globalIDForObject(eo));
      return copy != null ? (T) copy : eo.duplicate(copiedObjects);
    }
  }

  public static class Utility {

    /**
     * A new inserted object of the same entity, with the attribute values and to-one references of
     * the class properties; its to-many relationships stay empty.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ERXCopyable<T>> T modelCopy(NSMutableDictionary<EOGlobalID, ERXCopyable<?>> copiedObjects, T eo) {
      EOGenericRecord original = (EOGenericRecord) eo;
      EOGenericRecord copy = (EOGenericRecord) EOUtilities.createAndInsertInstance(eo.editingContext(), original.classDescription().entityName());
      copiedObjects.put(eo.editingContext().globalIDForObject(eo), (T) copy);
      for (EOAttribute attribute : original.classDescription().attributes()) {
        if (attribute.isClassProperty()) {
          copy.takeStoredValueForKey(original.storedValueForKey(attribute.name()), attribute.name());
        }
      }
      for (EORelationship relationship : original.classDescription().relationships()) {
        Object related = original.storedValueForKey(relationship.name());
        if (!relationship.isToMany() && relationship.isClassProperty() && related != null) {
          copy.addObjectToBothSidesOfRelationshipWithKey((EOEnterpriseObject) related, relationship.name());
        }
      }
      return (T) copy;
    }
  }
}
