/*
 * Stand-in for the WebObjects interface com.webobjects.eocontrol.EOEnterpriseObject.
 */
package com.webobjects.eocontrol;

public interface EOEnterpriseObject {

  EOEditingContext editingContext();
}
