/*
 * Defines the generated base for the link record that joins one Person to one Instrument, held as
 * two to-one relationships. Instances come from createPersonInstrument, which inserts a new record
 * into an editing context and sets both sides through the Relationship setters. Reads go through
 * the static fetch helpers: every list fetch funnels into fetchPersonInstruments, the single-row
 * helpers sit on top of it, and the "Required" variants sit on top of those. The localInstanceIn
 * pair moves a committed record into another editing context and refuses one that has not been
 * saved.
 */
package com.seldetra.model.gen;

import com.seldetra.model.Instrument;
import com.seldetra.model.Person;
import com.seldetra.model.PersonInstrument;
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
public abstract class _PersonInstrument extends ERXGenericRecord {
  /**
   * Entity name that createPersonInstrument and every fetch helper pass to the framework, so it
   * must match the model's entity name.
   */
  public static final String ENTITY_NAME = "PersonInstrument";
  public static final ERXKey<Instrument> INSTRUMENT = new ERXKey<Instrument>("instrument");
  public static final ERXKey<Person> PERSON = new ERXKey<Person>("person");

  // Relationship Keys
  public static final String INSTRUMENT_KEY = _PersonInstrument.INSTRUMENT.key();
  public static final String PERSON_KEY = _PersonInstrument.PERSON.key();

  /**
   * Shared by all instances and only used when debug logging is on.
   */
  private static Logger LOG = Logger.getLogger(_PersonInstrument.class);
  /**
   * Looks this record up by identity in the given context; a null result, as for a record not yet
   * committed, becomes an IllegalStateException rather than a null return.
   */
  public PersonInstrument localInstanceIn(EOEditingContext editingContext) {
    PersonInstrument localInstance = (PersonInstrument)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }

  public Instrument instrument() {
    return (Instrument)storedValueForKey(INSTRUMENT_KEY);
  }
  
  public void setInstrument(Instrument value) {
    takeStoredValueForKey(value, INSTRUMENT_KEY);
  }

  /**
   * Unlike setInstrument, this keeps the inverse side in step: when the inverse-relationship
   * updater is active a plain set is enough, otherwise the link is added to or removed from both
   * sides explicitly.
   */
  public void setInstrumentRelationship(Instrument value) {
    // The debug check keeps the message, which calls instrument(), from being built when debug is
    // off.
    if (_PersonInstrument.LOG.isDebugEnabled()) {
      _PersonInstrument.LOG.debug("updating " + "instrument" + " from " + instrument() + " to " + value);
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setInstrument(value);
    } else if (value == null) {
      // Clearing needs the current value, since removal from both sides must name the object being
      // unlinked; if none is set there is nothing to undo.
      Instrument oldValue = instrument();
      if (oldValue != null) {
        removeObjectFromBothSidesOfRelationshipWithKey(oldValue, INSTRUMENT_KEY);
      }
    } else {
      addObjectToBothSidesOfRelationshipWithKey(value, INSTRUMENT_KEY);
    }
  }
  
  public Person person() {
    return (Person)storedValueForKey(PERSON_KEY);
  }
  
  public void setPerson(Person value) {
    takeStoredValueForKey(value, PERSON_KEY);
  }

  /**
   * Same three-way handling as setInstrumentRelationship, applied to the person key.
   */
  public void setPersonRelationship(Person value) {
    if (_PersonInstrument.LOG.isDebugEnabled()) {
      _PersonInstrument.LOG.debug("updating " + "person" + " from " + person() + " to " + value);
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setPerson(value);
    } else if (value == null) {
      Person oldValue = person();
      if (oldValue != null) {
        removeObjectFromBothSidesOfRelationshipWithKey(oldValue, PERSON_KEY);
      }
    } else {
      addObjectToBothSidesOfRelationshipWithKey(value, PERSON_KEY);
    }
  }
  

  /**
   * Both relationships are set through their Relationship setters, so the new link is visible from
   * the Instrument and Person sides before any save.
   */
  public static PersonInstrument createPersonInstrument(EOEditingContext editingContext, Instrument instrument, Person person) {
    PersonInstrument eo = (PersonInstrument) EOUtilities.createAndInsertInstance(editingContext, _PersonInstrument.ENTITY_NAME);    
    eo.setInstrumentRelationship(instrument);
    eo.setPersonRelationship(person);
    return eo;
  }

  public static ERXFetchSpecification<PersonInstrument> fetchSpec() {
    // No qualifier and no sort orderings, so it matches every row; the two flags and null hints
    // are passed straight to the framework's fetch specification.
    return new ERXFetchSpecification<PersonInstrument>(_PersonInstrument.ENTITY_NAME, null, null, false, true, null);
  }
  
  public static NSArray<PersonInstrument> fetchAllPersonInstruments(EOEditingContext editingContext) {
    return _PersonInstrument.fetchAllPersonInstruments(editingContext, null);
  }

  public static NSArray<PersonInstrument> fetchAllPersonInstruments(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return _PersonInstrument.fetchPersonInstruments(editingContext, null, sortOrderings);
  }

  public static NSArray<PersonInstrument> fetchPersonInstruments(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<PersonInstrument> fetchSpec = new ERXFetchSpecification<PersonInstrument>(_PersonInstrument.ENTITY_NAME, qualifier, sortOrderings);
    // A deep fetch also returns rows of any sub-entities of PersonInstrument.
    fetchSpec.setIsDeep(true);
    NSArray<PersonInstrument> eoObjects = (NSArray<PersonInstrument>)fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  public static PersonInstrument fetchPersonInstrument(EOEditingContext editingContext, String keyName, Object value) {
    return _PersonInstrument.fetchPersonInstrument(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Expects at most one match: zero rows give null, one row is returned, and two or more throw
   * IllegalStateException naming the qualifier.
   */
  public static PersonInstrument fetchPersonInstrument(EOEditingContext editingContext, EOQualifier qualifier) {
    PersonInstrument eoObject;
    NSArray<PersonInstrument> eoObjects = _PersonInstrument.fetchPersonInstruments(editingContext, qualifier, null);
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    }
    else if (count == 1) {
      eoObject = (PersonInstrument)eoObjects.objectAtIndex(0);
    }
    else {
      throw new IllegalStateException("There was more than one PersonInstrument that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static PersonInstrument fetchRequiredPersonInstrument(EOEditingContext editingContext, String keyName, Object value) {
    return _PersonInstrument.fetchRequiredPersonInstrument(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Same as fetchPersonInstrument, except that no match throws NoSuchElementException instead of
   * returning null.
   */
  public static PersonInstrument fetchRequiredPersonInstrument(EOEditingContext editingContext, EOQualifier qualifier) {
    PersonInstrument eoObject = _PersonInstrument.fetchPersonInstrument(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("There was no PersonInstrument that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  /**
   * Null in gives null out; a non-null record that has no local instance in the target context
   * throws instead.
   */
  public static PersonInstrument localInstanceIn(EOEditingContext editingContext, PersonInstrument eo) {
    PersonInstrument localInstance = (eo == null) ? null : (PersonInstrument)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }

}
