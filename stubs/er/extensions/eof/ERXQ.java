/*
 * Stand-in for the Wonder class er.extensions.eof.ERXQ: the members this framework calls.
 */
package er.extensions.eof;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import java.util.Arrays;

public class ERXQ {

  /**
   * Returns a plain EOAndQualifier, where Wonder returns an ERXAndQualifier.
   */
  public static EOAndQualifier and(EOQualifier... qualifiers) {
    return new EOAndQualifier(new NSArray<EOQualifier>(Arrays.asList(qualifiers)));
  }

  public static <T> NSArray<T> filtered(NSArray<T> array, EOQualifier qualifier) {
    return EOQualifier.filteredArrayWithQualifier(array, qualifier);
  }
}
