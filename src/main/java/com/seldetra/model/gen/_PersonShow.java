/*
 * Represents one link row tying a Person to a Show, with typed keys, accessors that keep both
 * sides of each to-one relationship in step, and static helpers to create, fetch and move
 * instances between editing contexts. createPersonShow inserts the row and then sets both links
 * through the *Relationship setters, so the inverse side, such as Show.personShows, sees the new
 * row. All fetch helpers go through fetchPersonShows, and the single-row and required variants add
 * count checks on top of it.
 */
package com.seldetra.model.gen;

import com.seldetra.model.Person;
import com.seldetra.model.PersonShow;
import com.seldetra.model.Show;
import com.webobjects.eoaccess.EOUtilities;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOKeyValueQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import er.extensions.eof.ERXEOControlUtilities;
import er.extensions.eof.ERXFetchSpecification;
import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXKey;

import java.util.NoSuchElementException;

import org.apache.log4j.Logger;

@SuppressWarnings("all")
public abstract class _PersonShow extends ERXGenericRecord {
  /**
   * Entity name used both when inserting a new instance and when building every fetch
   * specification in this class.
   */
  public static final String ENTITY_NAME = "PersonShow";

  // Relationship Keys
  public static final ERXKey<com.seldetra.model.Person> PERSON = new ERXKey<com.seldetra.model.Person>("person");
  public static final ERXKey<com.seldetra.model.Show> SHOW = new ERXKey<com.seldetra.model.Show>("show");

  // Relationships
  public static final String PERSON_KEY = PERSON.key();
  public static final String SHOW_KEY = SHOW.key();

  /**
   * Used only for debug traces in the relationship setters. Each trace is guarded, so no message
   * is built and no getter is called when debug is off.
   */
  private static Logger LOG = Logger.getLogger(_PersonShow.class);

  /**
   * Returns this object's counterpart in the given editing context. A null result, which the
   * message ties to an uncommitted object, is turned into an IllegalStateException rather than
   * returned.
   */
  @Override
  public PersonShow localInstanceIn(EOEditingContext editingContext) {
    PersonShow localInstance = (PersonShow)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }

  public com.seldetra.model.Person person() {
    return (com.seldetra.model.Person)storedValueForKey(_PersonShow.PERSON_KEY);
  }

  /**
   * Sets only this side of the person link. Use setPersonRelationship when the inverse side must
   * change as well.
   */
  public void setPerson(com.seldetra.model.Person value) {
    takeStoredValueForKey(value, _PersonShow.PERSON_KEY);
  }

  public void setPersonRelationship(com.seldetra.model.Person value) {
    if (_PersonShow.LOG.isDebugEnabled()) {
      _PersonShow.LOG.debug("updating person from " + person() + " to " + value);
    }
    // When the framework maintains inverse relationships itself, a plain set is enough. Otherwise
    // the else branch updates both sides by hand.
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setPerson(value);
    }
    else {
      // Clearing unlinks the old person on both sides. If there was no old person, nothing
      // happens.
      if(value == null) {
        com.seldetra.model.Person oldValue = person();
        if (oldValue != null) {
          removeObjectFromBothSidesOfRelationshipWithKey(oldValue, _PersonShow.PERSON_KEY);
        }
      } else {
        addObjectToBothSidesOfRelationshipWithKey(value, _PersonShow.PERSON_KEY);
      }
    }
  }

  public com.seldetra.model.Show show() {
    return (com.seldetra.model.Show)storedValueForKey(_PersonShow.SHOW_KEY);
  }

  public void setShow(com.seldetra.model.Show value) {
    takeStoredValueForKey(value, _PersonShow.SHOW_KEY);
  }

  public void setShowRelationship(com.seldetra.model.Show value) {
    if (_PersonShow.LOG.isDebugEnabled()) {
      _PersonShow.LOG.debug("updating show from " + show() + " to " + value);
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setShow(value);
    }
    else {
      if(value == null) {
        com.seldetra.model.Show oldValue = show();
        if (oldValue != null) {
          removeObjectFromBothSidesOfRelationshipWithKey(oldValue, _PersonShow.SHOW_KEY);
        }
      } else {
        addObjectToBothSidesOfRelationshipWithKey(value, _PersonShow.SHOW_KEY);
      }
    }
  }

  /**
   * Inserts a new row in the given context and links it through the relationship setters, so both
   * sides are updated. A null person or show leaves that link unset, because the null branch only
   * removes an existing value.
   */
  public static PersonShow createPersonShow(EOEditingContext editingContext, com.seldetra.model.Person person, com.seldetra.model.Show show) {
    PersonShow eo = (PersonShow) EOUtilities.createAndInsertInstance(editingContext, _PersonShow.ENTITY_NAME);    
    eo.setPersonRelationship(person);
    eo.setShowRelationship(show);
    return eo;
  }

  public static ERXFetchSpecification<PersonShow> fetchSpec() {
    return new ERXFetchSpecification<PersonShow>(_PersonShow.ENTITY_NAME, null, null, false, true, null);
  }

  public static NSArray<PersonShow> fetchAllPersonShows(EOEditingContext editingContext) {
    return _PersonShow.fetchAllPersonShows(editingContext, null);
  }

  public static NSArray<PersonShow> fetchAllPersonShows(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return _PersonShow.fetchPersonShows(editingContext, null, sortOrderings);
  }

  public static NSArray<PersonShow> fetchPersonShows(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<PersonShow> fetchSpec = new ERXFetchSpecification<PersonShow>(_PersonShow.ENTITY_NAME, qualifier, sortOrderings);
    // A deep fetch also returns rows of any sub-entities of this entity.
    fetchSpec.setIsDeep(true);
    NSArray<PersonShow> eoObjects = fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  /**
   * Builds an equality qualifier and delegates to the qualifier version. For example, key "show"
   * with value s gives show = s.
   */
  public static PersonShow fetchPersonShow(EOEditingContext editingContext, String keyName, Object value) {
    return _PersonShow.fetchPersonShow(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  public static PersonShow fetchPersonShow(EOEditingContext editingContext, EOQualifier qualifier) {
    NSArray<PersonShow> eoObjects = _PersonShow.fetchPersonShows(editingContext, qualifier, null);
    PersonShow eoObject;
    // Zero matches yields null, exactly one match is returned, and two or more throw. A null
    // qualifier matches every row, so it succeeds only when at most one row exists.
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    }
    else if (count == 1) {
      eoObject = (PersonShow)eoObjects.objectAtIndex(0);
    }
    else {
      throw new IllegalStateException("There was more than one PersonShow that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static PersonShow fetchRequiredPersonShow(EOEditingContext editingContext, String keyName, Object value) {
    return _PersonShow.fetchRequiredPersonShow(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Works like fetchPersonShow but turns the no-match null into a NoSuchElementException. More
   * than one match still throws IllegalStateException from the call below.
   */
  public static PersonShow fetchRequiredPersonShow(EOEditingContext editingContext, EOQualifier qualifier) {
    PersonShow eoObject = _PersonShow.fetchPersonShow(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("There was no PersonShow that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  /**
   * Null-tolerant static form. A null eo returns null, while a non-null eo with no counterpart in
   * editingContext throws.
   */
  public static PersonShow localInstanceIn(EOEditingContext editingContext, PersonShow eo) {
    PersonShow localInstance = (eo == null) ? null : (PersonShow)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }
}
