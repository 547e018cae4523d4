/*
 * Stand-in for the Wonder class er.extensions.eof.qualifiers.ERXExistsQualifier: the subqualifier
 * holds for the object at the key path, or for any object of a to-many there.
 */
package er.extensions.eof.qualifiers;

import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

public class ERXExistsQualifier extends EOQualifier {
  private final EOQualifier subqualifier;
  private final String baseKeyPath;

  public ERXExistsQualifier(EOQualifier subqualifier, String baseKeyPath) {
    this.subqualifier = subqualifier;
    this.baseKeyPath = baseKeyPath;
  }

  public EOQualifier subqualifier() {
    return subqualifier;
  }

  public String baseKeyPath() {
    return baseKeyPath;
  }

  @Override
  public boolean evaluate(Object object, boolean asFetch) {
    Object related = object == null ? null : ((EOGenericRecord) object).valueForKey(baseKeyPath);
    if (!(related instanceof NSArray)) {
      return subqualifier.evaluate(related, asFetch);
    }
    for (Object eo : (NSArray<?>) related) {
      if (subqualifier.evaluate(eo, asFetch)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String toString() {
    return "(" + baseKeyPath + " has " + subqualifier + ")";
  }
}
