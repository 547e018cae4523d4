/*
 * Stand-in for the Wonder class er.extensions.validation.ERXValidationFactory: makes validation
 * exceptions whose message carries their type.
 */
package er.extensions.validation;

import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.foundation.NSValidation;

public class ERXValidationFactory {
  private static final ERXValidationFactory defaultFactory = new ERXValidationFactory();

  public static ERXValidationFactory defaultFactory() {
    return defaultFactory;
  }

  public NSValidation.ValidationException createException(EOEnterpriseObject eo, String key, Object value, String type) {
    return new NSValidation.ValidationException(type + ": " + key + " = " + value, eo, key);
  }
}
