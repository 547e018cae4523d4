/*
 * Stand-in for the Wonder class er.extensions.eof.ERXGenericRecord: runs init(ec) once, when the
 * object is first inserted, and leaves inverse relationships to the generated code.
 */
package er.extensions.eof;

import com.webobjects.eoaccess.EOUtilities;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOGenericRecord;

public class ERXGenericRecord extends EOGenericRecord {
  private boolean initialized;

  public static class InverseRelationshipUpdater {

    /** False: the generated relationship setters keep both sides themselves. */
    public static boolean updateInverseRelationships() {
      return false;
    }
  }

  @Override
  public void awakeFromInsertion(EOEditingContext ec) {
    if (!initialized) {
      initialized = true;
      init(ec);
    }
  }

  protected void init(EOEditingContext ec) {
  }

  public ERXGenericRecord localInstanceIn(EOEditingContext editingContext) {
    return (ERXGenericRecord) EOUtilities.localInstanceOfObject(editingContext, this);
  }

  @SuppressWarnings("unchecked")
  public <T> T valueForKey(ERXKey<T> key) {
    return (T) valueForKey(key.key());
  }
}
