/*
 * Stand-in for the Wonder class er.extensions.eof.ERXKey: a typed key that builds qualifiers, key
 * paths and sort orderings.
 */
package er.extensions.eof;

import com.webobjects.eocontrol.EOKeyValueQualifier;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import er.extensions.eof.qualifiers.ERXExistsQualifier;

import java.util.List;

public class ERXKey<T> {
  private final String key;

  public ERXKey(String key) {
    this.key = key;
  }

  public String key() {
    return key;
  }

  public EOKeyValueQualifier eq(T value) {
    return new EOKeyValueQualifier(key, EOQualifier.QualifierOperatorEqual, value);
  }

  public EOQualifier in(NSArray<T> values) {
    NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
    for (T value : values) {
      qualifiers.addObject(eq(value));
    }
    return new EOOrQualifier(qualifiers);
  }

  public <U> ERXKey<U> dot(ERXKey<U> key) {
    return new ERXKey<U>(this.key + "." + key.key());
  }

  /** The qualifier on the object at this key, or on one object of a to-many. */
  public EOQualifier dot(EOQualifier qualifier) {
    return new ERXExistsQualifier(qualifier, key);
  }

  public EOQualifier containsAnyObjectSatisfying(EOQualifier qualifier) {
    return dot(qualifier);
  }

  public NSArray<EOSortOrdering> ascs() {
    return new NSArray<EOSortOrdering>(List.of(new EOSortOrdering(key, true)));
  }

  public NSArray<EOSortOrdering> descs() {
    return new NSArray<EOSortOrdering>(List.of(new EOSortOrdering(key, false)));
  }

  @Override
  public String toString() {
    return key;
  }
}
