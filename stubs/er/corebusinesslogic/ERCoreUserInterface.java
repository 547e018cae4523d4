/*
 * Stand-in for the Wonder interface er.corebusinesslogic.ERCoreUserInterface: a user that holds
 * ERCPreference objects.
 */
package er.corebusinesslogic;

import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.foundation.NSArray;

public interface ERCoreUserInterface {

  NSArray<?> preferences();

  void setPreferences(NSArray array);

  void newPreference(EOEnterpriseObject pref);
}
