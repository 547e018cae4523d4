/*
 * Stand-in for the Wonder class er.extensions.eof.ERXFetchSpecification: reads the entity's rows
 * into the editing context, then keeps those that match the qualifier as a database fetch would,
 * in the order of the sort orderings.
 */
package er.extensions.eof;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.util.Map;

public class ERXFetchSpecification<T> {
  private final String entityName;
  private final EOQualifier qualifier;
  private final NSArray<EOSortOrdering> sortOrderings;

  public ERXFetchSpecification(String entityName, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    this.entityName = entityName;
    this.qualifier = qualifier;
    this.sortOrderings = sortOrderings;
  }

  public ERXFetchSpecification(String entityName, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean usesDistinct, boolean isDeep,
      Map<String, Object> hints) {
    this(entityName, qualifier, sortOrderings);
  }

  /** The models have no sub-entities, so every fetch is as deep as it can be. */
  public void setIsDeep(boolean isDeep) {
  }

  /** An editing context holds one object per row, so every fetch is distinct. */
  public void setUsesDistinct(boolean usesDistinct) {
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  public NSArray<T> fetchObjects(EOEditingContext editingContext) {
    NSArray<T> objects = (NSArray) editingContext.objectsForRows(EOClassDescription.classDescriptionForEntityName(entityName), null, null);
    if (qualifier != null) {
      NSMutableArray<T> matching = new NSMutableArray<T>();
      for (T object : objects) {
        if (qualifier.evaluate(object, true)) {
          matching.addObject(object);
        }
      }
      objects = matching;
    }
    return sortOrderings == null ? objects : EOSortOrdering.sortedArrayUsingKeyOrderArray(objects, sortOrderings);
  }
}
