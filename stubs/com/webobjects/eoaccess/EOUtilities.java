/*
 * Stand-in for the WebObjects class com.webobjects.eoaccess.EOUtilities: the members this
 * framework calls.
 */
package com.webobjects.eoaccess;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;

public class EOUtilities {

  public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
    EOEnterpriseObject eo = EOClassDescription.classDescriptionForEntityName(entityName).createInstanceWithEditingContext(editingContext, null);
    editingContext.insertObject(eo);
    return eo;
  }

  /** The same row's object in the given context; null for an object that has no row yet. */
  public static EOEnterpriseObject localInstanceOfObject(EOEditingContext editingContext, EOEnterpriseObject eo) {
    return editingContext.faultForGlobalID(editingContext.globalIDForObject(eo));
  }
}
