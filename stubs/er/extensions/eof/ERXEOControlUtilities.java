/*
 * Stand-in for the Wonder class er.extensions.eof.ERXEOControlUtilities: the member this
 * framework calls.
 */
package er.extensions.eof;

import com.webobjects.eoaccess.EOUtilities;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;

public class ERXEOControlUtilities {

  public static EOEnterpriseObject localInstanceOfObject(EOEditingContext editingContext, EOEnterpriseObject eo) {
    return EOUtilities.localInstanceOfObject(editingContext, eo);
  }
}
