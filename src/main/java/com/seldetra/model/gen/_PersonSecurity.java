/*
 * Defines the generated base for a set of six permission flags (assigning players and managing
 * books, events, instruments, people and shows), plus a to-many link to the Person records that
 * share this set. Each flag is read and written under its key; setters log the old and new value
 * when debug logging is on. The persons relationship can be read as held, filtered and sorted in
 * memory, or re-fetched with a qualifier that points back at this record, and it can be grown,
 * shrunk or cleared, either only on this side or on both sides. Static helpers create records and
 * fetch them, with single-row lookups refusing more than one match.
 */
package com.seldetra.model.gen;

import com.seldetra.model.Person;
import com.seldetra.model.PersonSecurity;
import com.webobjects.eoaccess.EOUtilities;
import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOKeyValueQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import er.extensions.eof.ERXEOControlUtilities;
import er.extensions.eof.ERXFetchSpecification;
import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXKey;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.apache.log4j.Logger;

@SuppressWarnings("all")
public abstract class _PersonSecurity extends ERXGenericRecord {
  public static final String ENTITY_NAME = "PersonSecurity";
  /**
   * Flags are Boolean objects, so a getter can return null when no value has been set.
   */
  public static final ERXKey<Boolean> CAN_ASSIGN_PLAYER = new ERXKey<Boolean>("canAssignPlayer");
  public static final ERXKey<Boolean> CAN_MANAGE_BOOK = new ERXKey<Boolean>("canManageBook");
  public static final ERXKey<Boolean> CAN_MANAGE_EVENT = new ERXKey<Boolean>("canManageEvent");
  public static final ERXKey<Boolean> CAN_MANAGE_INSTRUMENT = new ERXKey<Boolean>("canManageInstrument");
  public static final ERXKey<Boolean> CAN_MANAGE_PEOPLE = new ERXKey<Boolean>("canManagePeople");
  public static final ERXKey<Boolean> CAN_MANAGE_SHOW = new ERXKey<Boolean>("canManageShow");
  public static final ERXKey<Person> PERSONS = new ERXKey<Person>("persons");

  // Attribute Keys
  public static final String CAN_ASSIGN_PLAYER_KEY = _PersonSecurity.CAN_ASSIGN_PLAYER.key();
  /**
   * These string keys come from the typed ERXKey constants, so the two forms cannot drift apart.
   */
  public static final String CAN_MANAGE_BOOK_KEY = _PersonSecurity.CAN_MANAGE_BOOK.key();
  public static final String CAN_MANAGE_EVENT_KEY = _PersonSecurity.CAN_MANAGE_EVENT.key();
  public static final String CAN_MANAGE_INSTRUMENT_KEY = _PersonSecurity.CAN_MANAGE_INSTRUMENT.key();
  public static final String CAN_MANAGE_PEOPLE_KEY = _PersonSecurity.CAN_MANAGE_PEOPLE.key();
  public static final String CAN_MANAGE_SHOW_KEY = _PersonSecurity.CAN_MANAGE_SHOW.key();
  // Relationship Keys
  public static final String PERSONS_KEY = _PersonSecurity.PERSONS.key();

  private static Logger LOG = Logger.getLogger(_PersonSecurity.class);
  /**
   * Resolves this record in another editing context; a null lookup, as for a record not yet
   * committed, throws IllegalStateException.
   */
  public PersonSecurity localInstanceIn(EOEditingContext editingContext) {
    PersonSecurity localInstance = (PersonSecurity)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }

  public Boolean canAssignPlayer() {
    return (Boolean)storedValueForKey(CAN_ASSIGN_PLAYER_KEY);
  }

  public void setCanAssignPlayer(Boolean value) {
    // The old value is read through the getter before the store, so the log line shows the value
    // being replaced.
    if (_PersonSecurity.LOG.isDebugEnabled()) {
      	_PersonSecurity.LOG.debug( "updating canAssignPlayer from " + canAssignPlayer() + " to " + value);
    }
    takeStoredValueForKey(value, CAN_ASSIGN_PLAYER_KEY);
  }

  public Boolean canManageBook() {
    return (Boolean)storedValueForKey(CAN_MANAGE_BOOK_KEY);
  }

  public void setCanManageBook(Boolean value) {
    if (_PersonSecurity.LOG.isDebugEnabled()) {
      	_PersonSecurity.LOG.debug( "updating canManageBook from " + canManageBook() + " to " + value);
    }
    takeStoredValueForKey(value, CAN_MANAGE_BOOK_KEY);
  }

  public Boolean canManageEvent() {
    return (Boolean)storedValueForKey(CAN_MANAGE_EVENT_KEY);
  }

  public void setCanManageEvent(Boolean value) {
    if (_PersonSecurity.LOG.isDebugEnabled()) {
      	_PersonSecurity.LOG.debug( "updating canManageEvent from " + canManageEvent() + " to " + value);
    }
    takeStoredValueForKey(value, CAN_MANAGE_EVENT_KEY);
  }

  public Boolean canManageInstrument() {
    return (Boolean)storedValueForKey(CAN_MANAGE_INSTRUMENT_KEY);
  }

  public void setCanManageInstrument(Boolean value) {
    if (_PersonSecurity.LOG.isDebugEnabled()) {
      	_PersonSecurity.LOG.debug( "updating canManageInstrument from " + canManageInstrument() + " to " + value);
    }
    takeStoredValueForKey(value, CAN_MANAGE_INSTRUMENT_KEY);
  }

  public Boolean canManagePeople() {
    return (Boolean)storedValueForKey(CAN_MANAGE_PEOPLE_KEY);
  }

  public void setCanManagePeople(Boolean value) {
    if (_PersonSecurity.LOG.isDebugEnabled()) {
      	_PersonSecurity.LOG.debug( "updating canManagePeople from " + canManagePeople() + " to " + value);
    }
    takeStoredValueForKey(value, CAN_MANAGE_PEOPLE_KEY);
  }

  public Boolean canManageShow() {
    return (Boolean)storedValueForKey(CAN_MANAGE_SHOW_KEY);
  }

  public void setCanManageShow(Boolean value) {
    if (_PersonSecurity.LOG.isDebugEnabled()) {
      	_PersonSecurity.LOG.debug( "updating canManageShow from " + canManageShow() + " to " + value);
    }
    takeStoredValueForKey(value, CAN_MANAGE_SHOW_KEY);
  }

  /**
   * Returns the relationship array as currently held by this record, with no filtering or sorting.
   */
  public NSArray<Person> persons() {
    return (NSArray<Person>)storedValueForKey(PERSONS_KEY);
  }

  public NSArray<Person> persons(EOQualifier qualifier) {
    return persons(qualifier, null, false);
  }

  public NSArray<Person> persons(EOQualifier qualifier, boolean fetch) {
    return persons(qualifier, null, fetch);
  }

  /**
   * With fetch true the rows come from a new fetch, matched through the Person side's key pointing
   * back to this record; with fetch false the held array is filtered by the qualifier, if any, and
   * then sorted, if orderings are given.
   */
  public NSArray<Person> persons(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<Person> results;
    if (fetch) {
      // Matches every Person whose personSecurity is this record, which is what ties the fetch to
      // this set of flags.
      EOQualifier inverseQualifier = new EOKeyValueQualifier(Person.PERSON_SECURITY_KEY, EOQualifier.QualifierOperatorEqual, this);
      
      EOQualifier fullQualifier;
      if (qualifier == null) {
        fullQualifier = inverseQualifier;
      }
      else {
        // A caller's qualifier is ANDed with the inverse test, so it can narrow the result but
        // never reach Person rows outside this relationship.
        NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
        qualifiers.addObject(qualifier);
        qualifiers.addObject(inverseQualifier);
        fullQualifier = new EOAndQualifier(qualifiers);
      }

      results = Person.fetchPersons(editingContext(), fullQualifier, sortOrderings);
    }
    else {
      results = persons();
      if (qualifier != null) {
        // Filtering and sorting each produce a new array, so the relationship array itself is
        // never reordered or trimmed here.
        results = (NSArray<Person>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<Person>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  /**
   * Changes only this side of the relationship; addToPersonsRelationship also updates the Person
   * side.
   */
  public void addToPersons(Person object) {
    includeObjectIntoPropertyWithKey(object, PERSONS_KEY);
  }

  public void removeFromPersons(Person object) {
    excludeObjectFromPropertyWithKey(object, PERSONS_KEY);
  }

  /**
   * When the inverse-relationship updater is active a one-sided add is enough, otherwise both
   * sides are set here so the Person's back-reference matches.
   */
  public void addToPersonsRelationship(Person object) {
    if (_PersonSecurity.LOG.isDebugEnabled()) {
      _PersonSecurity.LOG.debug("adding " + object + " to persons relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      addToPersons(object);
    } else {
      addObjectToBothSidesOfRelationshipWithKey(object, PERSONS_KEY);
    }
  }

  /**
   * Mirror of addToPersonsRelationship for removal.
   */
  public void removeFromPersonsRelationship(Person object) {
    if (_PersonSecurity.LOG.isDebugEnabled()) {
      _PersonSecurity.LOG.debug("removing " + object + " from persons relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromPersons(object);
    } else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, PERSONS_KEY);
    }
  }

  /**
   * Builds a new Person from the model's class description for the entity named "Person", inserts
   * it into this record's editing context, and links both sides before returning it.
   */
  public Person createPersonsRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("Person");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    // Insertion comes first so the new Person belongs to the same editing context as this record
    // when the relationship is set.
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, PERSONS_KEY);
    return (Person) eo;
  }

  /**
   * Unlinks both sides first, then marks the Person for deletion in this record's editing context,
   * so the Person itself is removed and not just detached.
   */
  public void deletePersonsRelationship(Person object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, PERSONS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllPersonsRelationships() {
    // The enumeration walks a copy because each deletion removes an element from the live persons
    // array.
    Enumeration<Person> objects = persons().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deletePersonsRelationship(objects.nextElement());
    }
  }

  /**
   * Sets all six flags through their setters, so each one is logged when debug is on; null
   * arguments are stored as given.
   */
  public static PersonSecurity createPersonSecurity(EOEditingContext editingContext, Boolean canAssignPlayer, Boolean canManageBook, Boolean canManageEvent, Boolean canManageInstrument, Boolean canManagePeople, Boolean canManageShow) {
    PersonSecurity eo = (PersonSecurity) EOUtilities.createAndInsertInstance(editingContext, _PersonSecurity.ENTITY_NAME);    
        eo.setCanAssignPlayer(canAssignPlayer);
        eo.setCanManageBook(canManageBook);
        eo.setCanManageEvent(canManageEvent);
        eo.setCanManageInstrument(canManageInstrument);
        eo.setCanManagePeople(canManagePeople);
        eo.setCanManageShow(canManageShow);
    return eo;
  }

  public static ERXFetchSpecification<PersonSecurity> fetchSpec() {
    // No qualifier and no sort orderings, so it matches every row; the two flags and null hints go
    // straight to the framework's fetch specification.
    return new ERXFetchSpecification<PersonSecurity>(_PersonSecurity.ENTITY_NAME, null, null, false, true, null);
  }
  
  public static NSArray<PersonSecurity> fetchAllPersonSecurities(EOEditingContext editingContext) {
    return _PersonSecurity.fetchAllPersonSecurities(editingContext, null);
  }

  public static NSArray<PersonSecurity> fetchAllPersonSecurities(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return _PersonSecurity.fetchPersonSecurities(editingContext, null, sortOrderings);
  }

  public static NSArray<PersonSecurity> fetchPersonSecurities(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<PersonSecurity> fetchSpec = new ERXFetchSpecification<PersonSecurity>(_PersonSecurity.ENTITY_NAME, qualifier, sortOrderings);
    // A deep fetch also returns rows of any sub-entities of PersonSecurity.
    fetchSpec.setIsDeep(true);
    NSArray<PersonSecurity> eoObjects = (NSArray<PersonSecurity>)fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  public static PersonSecurity fetchPersonSecurity(EOEditingContext editingContext, String keyName, Object value) {
    return _PersonSecurity.fetchPersonSecurity(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Zero matches give null, exactly one is returned, and two or more throw IllegalStateException
   * naming the qualifier.
   */
  public static PersonSecurity fetchPersonSecurity(EOEditingContext editingContext, EOQualifier qualifier) {
    PersonSecurity eoObject;
    NSArray<PersonSecurity> eoObjects = _PersonSecurity.fetchPersonSecurities(editingContext, qualifier, null);
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    }
    else if (count == 1) {
      eoObject = (PersonSecurity)eoObjects.objectAtIndex(0);
    }
    else {
      throw new IllegalStateException("There was more than one PersonSecurity that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static PersonSecurity fetchRequiredPersonSecurity(EOEditingContext editingContext, String keyName, Object value) {
    return _PersonSecurity.fetchRequiredPersonSecurity(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Like fetchPersonSecurity, but a missing match throws NoSuchElementException instead of
   * returning null.
   */
  public static PersonSecurity fetchRequiredPersonSecurity(EOEditingContext editingContext, EOQualifier qualifier) {
    PersonSecurity eoObject = _PersonSecurity.fetchPersonSecurity(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("There was no PersonSecurity that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  /**
   * Null in gives null out; a non-null record with no local instance in the target context throws
   * IllegalStateException.
   */
  public static PersonSecurity localInstanceIn(EOEditingContext editingContext, PersonSecurity eo) {
    PersonSecurity localInstance = (eo == null) ? null : (PersonSecurity)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }

}
