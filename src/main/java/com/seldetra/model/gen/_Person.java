/*
 * Maps a Person record onto Wonder's ERXGenericRecord. It provides typed keys, attribute
 * accessors, relationship maintenance for one to-one and five to-many relationships, and static
 * create and fetch helpers. Attribute values go through the record's stored-value storage, and
 * most setters log the old and new value at debug level. Each relationship mutator updates either
 * this side only or both sides, depending on whether the framework's automatic inverse updating is
 * on. Static helpers work on the editing context they are given, while instance helpers use the
 * record's own editing context, so the record must already be inserted into one.
 */
package com.seldetra.model.gen;

import com.seldetra.model.EventBook;
import com.seldetra.model.EventPerson;
import com.seldetra.model.Person;
import com.seldetra.model.PersonBook;
import com.seldetra.model.PersonInstrument;
import com.seldetra.model.PersonSecurity;
import com.seldetra.model.PersonShow;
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
import com.webobjects.foundation.NSTimestamp;

import er.extensions.eof.ERXEOControlUtilities;
import er.extensions.eof.ERXFetchSpecification;
import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXKey;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.apache.log4j.Logger;

 /**
  * Declared abstract. Several methods cast results to Person, so they rely on every instance of
  * the entity being a Person object.
  */
 @SuppressWarnings("all")
public abstract class _Person extends ERXGenericRecord {
	/**
	 * createPerson, fetchSpec and fetchPersons use the literal "Person" rather than this constant,
	 * so the literal and this value must be kept equal if the entity is renamed.
	 */
	public static final String ENTITY_NAME = "Person";

	/**
	 * Typed keys for each attribute and relationship. The string given to each ERXKey is the
	 * property name that stored-value access and qualifiers use.
	 */
	public static final ERXKey<Boolean> ADMINISTRATOR = new ERXKey<Boolean>("administrator");
	public static final ERXKey<NSTimestamp> CREATION_DATE = new ERXKey<NSTimestamp>("creationDate");
	public static final ERXKey<Boolean> CURRENT = new ERXKey<Boolean>("current");
	public static final ERXKey<String> FIRST_NAME = new ERXKey<String>("firstName");
	public static final ERXKey<String> LAST_NAME = new ERXKey<String>("lastName");
	public static final ERXKey<String> LOGIN_NAME = new ERXKey<String>("loginName");
	public static final ERXKey<String> PASSWORD = new ERXKey<String>("password");
	public static final ERXKey<BigDecimal> SALARY = new ERXKey<BigDecimal>("salary");
	public static final ERXKey<EventBook> EVENT_BOOKS = new ERXKey<EventBook>("eventBooks");
	public static final ERXKey<EventPerson> EVENT_PERSONS = new ERXKey<EventPerson>("eventPersons");
	public static final ERXKey<PersonBook> PERSON_BOOKS = new ERXKey<PersonBook>("personBooks");
	public static final ERXKey<PersonInstrument> PERSON_INSTRUMENTS = new ERXKey<PersonInstrument>("personInstruments");
	public static final ERXKey<PersonSecurity> PERSON_SECURITY = new ERXKey<PersonSecurity>("personSecurity");
	public static final ERXKey<PersonShow> PERSON_SHOWS = new ERXKey<PersonShow>("personShows");

	/**
	 * These string keys read the ERXKey fields above during static initialisation, so they must
	 * stay declared after them; placed earlier, the ERXKey fields would still be null and key()
	 * would throw a NullPointerException.
	 */
	public static final String ADMINISTRATOR_KEY = ADMINISTRATOR.key();
	public static final String CREATION_DATE_KEY = CREATION_DATE.key();
	public static final String CURRENT_KEY = CURRENT.key();
	public static final String FIRST_NAME_KEY = FIRST_NAME.key();
	public static final String LAST_NAME_KEY = LAST_NAME.key();
	public static final String LOGIN_NAME_KEY = LOGIN_NAME.key();
	public static final String PASSWORD_KEY = PASSWORD.key();
	public static final String SALARY_KEY = SALARY.key();
	// Relationships
	public static final String EVENT_BOOKS_KEY = EVENT_BOOKS.key();
	public static final String EVENT_PERSONS_KEY = EVENT_PERSONS.key();
	public static final String PERSON_BOOKS_KEY = PERSON_BOOKS.key();
	public static final String PERSON_INSTRUMENTS_KEY = PERSON_INSTRUMENTS.key();
	public static final String PERSON_SECURITY_KEY = PERSON_SECURITY.key();
	public static final String PERSON_SHOWS_KEY = PERSON_SHOWS.key();

  /**
   * Shared by all instances. Every logging call is guarded by isDebugEnabled, so the message
   * string, and the getter call inside it, is only built when debug logging is on.
   */
  private static Logger LOG = Logger.getLogger(_Person.class);

  @Override
  public Person localInstanceIn(EOEditingContext editingContext) {
    // Resolves this same record inside another editing context. A null result is turned into an
    // IllegalStateException, so this overload never returns null.
    Person localInstance = (Person)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }

  public Boolean administrator() {
    // The cast passes null through unchanged, so an unset flag comes back as null rather than
    // false; a stored value of another type fails here with ClassCastException.
    return (Boolean)storedValueForKey(ADMINISTRATOR_KEY);
  }

  public void setAdministrator(Boolean value) {
    // The current value is read before the new one is stored, so the log line shows the value
    // being replaced.
    if (_Person.LOG.isDebugEnabled()) {
        _Person.LOG.debug( "updating administrator from " + administrator() + " to " + value);
    }
    // Null is accepted and stored as given; no range or format check happens in this setter.
    takeStoredValueForKey(value, ADMINISTRATOR_KEY);
  }

  public NSTimestamp creationDate() {
    // Returns whatever timestamp was stored; nothing in this class fills it in automatically, so
    // callers such as createPerson must pass it.
    return (NSTimestamp)storedValueForKey(CREATION_DATE_KEY);
  }

  public void setCreationDate(NSTimestamp value) {
    if (_Person.LOG.isDebugEnabled()) {
        _Person.LOG.debug( "updating creationDate from " + creationDate() + " to " + value);
    }
    takeStoredValueForKey(value, CREATION_DATE_KEY);
  }

  public Boolean current() {
    return (Boolean)storedValueForKey(CURRENT_KEY);
  }

  public void setCurrent(Boolean value) {
    if (_Person.LOG.isDebugEnabled()) {
        _Person.LOG.debug( "updating current from " + current() + " to " + value);
    }
    // Like the administrator flag, this is a nullable Boolean, and any code testing it must handle
    // null as well as true and false.
    takeStoredValueForKey(value, CURRENT_KEY);
  }

  public String firstName() {
    return (String)storedValueForKey(FIRST_NAME_KEY);
  }

  public void setFirstName(String value) {
    if (_Person.LOG.isDebugEnabled()) {
        _Person.LOG.debug( "updating firstName from " + firstName() + " to " + value);
    }
    takeStoredValueForKey(value, FIRST_NAME_KEY);
  }

  public String lastName() {
    return (String)storedValueForKey(LAST_NAME_KEY);
  }

  public void setLastName(String value) {
    if (_Person.LOG.isDebugEnabled()) {
        _Person.LOG.debug( "updating lastName from " + lastName() + " to " + value);
    }
    takeStoredValueForKey(value, LAST_NAME_KEY);
  }

  public String loginName() {
    return (String)storedValueForKey(LOGIN_NAME_KEY);
  }

  public void setLoginName(String value) {
    if (_Person.LOG.isDebugEnabled()) {
        _Person.LOG.debug( "updating loginName from " + loginName() + " to " + value);
    }
    // Stored exactly as given, with no trimming or case change. fetchPerson with LOGIN_NAME_KEY
    // compares against this exact stored value.
    takeStoredValueForKey(value, LOGIN_NAME_KEY);
  }

  public String password() {
    return (String)storedValueForKey(PASSWORD_KEY);
  }

  public void setPassword(String value) {
    if (_Person.LOG.isDebugEnabled()) {
        // the password values themselves are kept out of the log
        _Person.LOG.debug( "updating password");
    }
    // The value is stored exactly as passed in; this method applies no transformation to it.
    takeStoredValueForKey(value, PASSWORD_KEY);
  }

  public BigDecimal salary() {
    return (BigDecimal)storedValueForKey(SALARY_KEY);
  }

  public void setSalary(BigDecimal value) {
    if (_Person.LOG.isDebugEnabled()) {
        // BigDecimal keeps the scale it was given, so 1000 and 1000.00 are logged and stored with
        // different scales even though they compare as numerically equal.
        _Person.LOG.debug( "updating salary from " + salary() + " to " + value);
    }
    takeStoredValueForKey(value, SALARY_KEY);
  }

  public PersonSecurity personSecurity() {
    // To-one relationship; null when no PersonSecurity is linked.
    return (PersonSecurity)storedValueForKey(PERSON_SECURITY_KEY);
  }
  
  public void setPersonSecurity(PersonSecurity value) {
    // Sets only this side of the relationship and does not log. Use setPersonSecurityRelationship
    // when the inverse side must stay consistent.
    takeStoredValueForKey(value, PERSON_SECURITY_KEY);
  }

  public void setPersonSecurityRelationship(PersonSecurity value) {
    if (_Person.LOG.isDebugEnabled()) {
      _Person.LOG.debug("updating personSecurity from " + personSecurity() + " to " + value);
    }
    // When Wonder's automatic inverse updating is on, a one-sided set is enough because the
    // framework updates the other side; the explicit both-sides calls below are only needed when
    // it is off.
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        setPersonSecurity(value);
    } else 
    if (value == null) {
    	// Clearing with the updater off: the current value is looked up so it can be unlinked from
    	// both sides. If nothing is linked, the call does nothing.
    	PersonSecurity oldValue = personSecurity();
    	if (oldValue != null) {
    		removeObjectFromBothSidesOfRelationshipWithKey(oldValue, PERSON_SECURITY_KEY);
    	}
    } else {
        // A non-null value is linked on both sides, replacing any previous to-one value.
        addObjectToBothSidesOfRelationshipWithKey(value, PERSON_SECURITY_KEY);
    }
  }

  @SuppressWarnings("unchecked")
  public NSArray<EventBook> eventBooks() {
    // Returns the to-many array held for this relationship, which may fire a fault to load it.
    return (NSArray<EventBook>)storedValueForKey(EVENT_BOOKS_KEY);
  }

  public NSArray<EventBook> eventBooks(EOQualifier qualifier) {
    // In-memory form: filters the already-loaded relationship and applies no sort.
    return eventBooks(qualifier, null, false);
  }

  public NSArray<EventBook> eventBooks(EOQualifier qualifier, boolean fetch) {
    return eventBooks(qualifier, null, fetch);
  }

  /**
   * With fetch true, the database is queried for matching EventBook rows. With fetch false, the
   * loaded relationship is filtered and sorted in memory.
   */
  public NSArray<EventBook> eventBooks(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<EventBook> results;
    if (fetch) {
      // Restricts the fetch to EventBook rows whose person is this record, so only this person's
      // books are fetched.
      EOQualifier inverseQualifier = new EOKeyValueQualifier(EventBook.PERSON_KEY, EOQualifier.QualifierOperatorEqual, this);

      EOQualifier fullQualifier;
      if (qualifier == null) {
        fullQualifier = inverseQualifier;
      }
      else {
        // A caller qualifier is ANDed with the inverse one. For example, a qualifier on one
        // EventBook property becomes that qualifier AND person equals this record.
        NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
        qualifiers.addObject(qualifier);
        qualifiers.addObject(inverseQualifier);
        fullQualifier = new EOAndQualifier(qualifiers);
      }

      results = EventBook.fetchEventBooks(editingContext(), fullQualifier, sortOrderings);
    }
    else {
      // In-memory path: a null qualifier skips filtering and null sortOrderings skips sorting.
      // With both null, the relationship array itself is returned. For example, 3 loaded books
      // with a qualifier matching 2 give a 2-element array, then sorted if orderings are given.
      results = eventBooks();
      if (qualifier != null) {
        results = (NSArray<EventBook>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<EventBook>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  public void addToEventBooks(EventBook object) {
    // Adds to this side only; the EventBook's own person reference is not changed here.
    includeObjectIntoPropertyWithKey(object, EVENT_BOOKS_KEY);
  }

  public void removeFromEventBooks(EventBook object) {
    excludeObjectFromPropertyWithKey(object, EVENT_BOOKS_KEY);
  }

  public void addToEventBooksRelationship(EventBook object) {
    if (_Person.LOG.isDebugEnabled()) {
      _Person.LOG.debug("adding " + object + " to eventBooks relationship");
    }
    // Same updater check as setPersonSecurityRelationship: a one-sided add when the framework
    // maintains inverses, an explicit both-sides add otherwise.
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        addToEventBooks(object);
    } else {
        addObjectToBothSidesOfRelationshipWithKey(object, EVENT_BOOKS_KEY);
    }
  }

  public void removeFromEventBooksRelationship(EventBook object) {
    if (_Person.LOG.isDebugEnabled()) {
      _Person.LOG.debug("removing " + object + " from eventBooks relationship");
    }
    // Mirrors the add: a one-sided remove when inverses are updated automatically, otherwise the
    // object is unlinked on both sides.
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        removeFromEventBooks(object);
    } else {
        removeObjectFromBothSidesOfRelationshipWithKey(object, EVENT_BOOKS_KEY);
    }
  }

  public EventBook createEventBooksRelationship() {
    // Creates the new object from the entity's class description, then inserts it into this
    // record's editing context before linking it. Both sides then live in the same context, and
    // the link is in place for the next save. A record with no editing context fails here.
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("EventBook");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, EVENT_BOOKS_KEY);
    return (EventBook) eo;
  }

  public void deleteEventBooksRelationship(EventBook object) {
    // Unlinks on both sides first, then marks the object deleted in the editing context; the row
    // is removed only when that context is saved.
    removeObjectFromBothSidesOfRelationshipWithKey(object, EVENT_BOOKS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllEventBooksRelationships() {
    // Iterates over an immutable snapshot because each delete removes an element from the live
    // relationship array; walking the live array while it shrinks could skip elements. An empty
    // relationship runs no iterations.
    Enumeration<EventBook> objects = eventBooks().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deleteEventBooksRelationship(objects.nextElement());
    }
  }

  @SuppressWarnings("unchecked")
  public NSArray<EventPerson> eventPersons() {
    return (NSArray<EventPerson>)storedValueForKey(EVENT_PERSONS_KEY);
  }

  public NSArray<EventPerson> eventPersons(EOQualifier qualifier) {
    return eventPersons(qualifier, null, false);
  }

  public NSArray<EventPerson> eventPersons(EOQualifier qualifier, boolean fetch) {
    return eventPersons(qualifier, null, fetch);
  }

  /**
   * Same fetch-or-filter rules as eventBooks(qualifier, sortOrderings, fetch), applied to
   * EventPerson rows linked through their person key.
   */
  public NSArray<EventPerson> eventPersons(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<EventPerson> results;
    if (fetch) {
      // Only EventPerson rows whose person equals this record are matched.
      EOQualifier inverseQualifier = new EOKeyValueQualifier(EventPerson.PERSON_KEY, EOQualifier.QualifierOperatorEqual, this);

      EOQualifier fullQualifier;
      if (qualifier == null) {
        fullQualifier = inverseQualifier;
      }
      else {
        NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
        qualifiers.addObject(qualifier);
        qualifiers.addObject(inverseQualifier);
        fullQualifier = new EOAndQualifier(qualifiers);
      }

      results = EventPerson.fetchEventPersons(editingContext(), fullQualifier, sortOrderings);
    }
    else {
      results = eventPersons();
      if (qualifier != null) {
        results = (NSArray<EventPerson>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<EventPerson>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  public void addToEventPersons(EventPerson object) {
    includeObjectIntoPropertyWithKey(object, EVENT_PERSONS_KEY);
  }

  public void removeFromEventPersons(EventPerson object) {
    excludeObjectFromPropertyWithKey(object, EVENT_PERSONS_KEY);
  }

  public void addToEventPersonsRelationship(EventPerson object) {
    if (_Person.LOG.isDebugEnabled()) {
      _Person.LOG.debug("adding " + object + " to eventPersons relationship");
    }
    // Chooses one-sided or both-sides linking by the same updater check as the other relationship
    // mutators.
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        addToEventPersons(object);
    } else {
        addObjectToBothSidesOfRelationshipWithKey(object, EVENT_PERSONS_KEY);
    }
  }

  public void removeFromEventPersonsRelationship(EventPerson object) {
    if (_Person.LOG.isDebugEnabled()) {
      _Person.LOG.debug("removing " + object + " from eventPersons relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        removeFromEventPersons(object);
    } else {
        removeObjectFromBothSidesOfRelationshipWithKey(object, EVENT_PERSONS_KEY);
    }
  }

  public EventPerson createEventPersonsRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("EventPerson");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    // The new EventPerson is inserted into this record's editing context before it is linked.
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, EVENT_PERSONS_KEY);
    return (EventPerson) eo;
  }

  public void deleteEventPersonsRelationship(EventPerson object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, EVENT_PERSONS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllEventPersonsRelationships() {
    // Takes a snapshot before deleting, because each delete shrinks the live array.
    Enumeration<EventPerson> objects = eventPersons().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deleteEventPersonsRelationship(objects.nextElement());
    }
  }

  @SuppressWarnings("unchecked")
  public NSArray<PersonBook> personBooks() {
    return (NSArray<PersonBook>)storedValueForKey(PERSON_BOOKS_KEY);
  }

  public NSArray<PersonBook> personBooks(EOQualifier qualifier) {
    return personBooks(qualifier, null, false);
  }

  public NSArray<PersonBook> personBooks(EOQualifier qualifier, boolean fetch) {
    return personBooks(qualifier, null, fetch);
  }

  /**
   * Queries the store when fetch is true, otherwise filters and sorts the loaded personBooks
   * array; null arguments skip their step.
   */
  public NSArray<PersonBook> personBooks(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<PersonBook> results;
    if (fetch) {
      // The person equality qualifier keeps fetched PersonBook rows limited to this record.
      EOQualifier inverseQualifier = new EOKeyValueQualifier(PersonBook.PERSON_KEY, EOQualifier.QualifierOperatorEqual, this);

      EOQualifier fullQualifier;
      if (qualifier == null) {
        fullQualifier = inverseQualifier;
      }
      else {
        NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
        qualifiers.addObject(qualifier);
        qualifiers.addObject(inverseQualifier);
        fullQualifier = new EOAndQualifier(qualifiers);
      }

      results = PersonBook.fetchPersonBooks(editingContext(), fullQualifier, sortOrderings);
    }
    else {
      results = personBooks();
      if (qualifier != null) {
        results = (NSArray<PersonBook>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<PersonBook>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  public void addToPersonBooks(PersonBook object) {
    includeObjectIntoPropertyWithKey(object, PERSON_BOOKS_KEY);
  }

  public void removeFromPersonBooks(PersonBook object) {
    excludeObjectFromPropertyWithKey(object, PERSON_BOOKS_KEY);
  }

  public void addToPersonBooksRelationship(PersonBook object) {
    if (_Person.LOG.isDebugEnabled()) {
      _Person.LOG.debug("adding " + object + " to personBooks relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        addToPersonBooks(object);
    } else {
        addObjectToBothSidesOfRelationshipWithKey(object, PERSON_BOOKS_KEY);
    }
  }

  public void removeFromPersonBooksRelationship(PersonBook object) {
    if (_Person.LOG.isDebugEnabled()) {
      _Person.LOG.debug("removing " + object + " from personBooks relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        removeFromPersonBooks(object);
    } else {
        removeObjectFromBothSidesOfRelationshipWithKey(object, PERSON_BOOKS_KEY);
    }
  }

  public PersonBook createPersonBooksRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("PersonBook");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    // Inserting before linking keeps the new PersonBook in the same editing context as this
    // record.
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, PERSON_BOOKS_KEY);
    return (PersonBook) eo;
  }

  public void deletePersonBooksRelationship(PersonBook object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, PERSON_BOOKS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllPersonBooksRelationships() {
    // Snapshot iteration, so that deleting each PersonBook does not disturb the loop.
    Enumeration<PersonBook> objects = personBooks().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deletePersonBooksRelationship(objects.nextElement());
    }
  }

  @SuppressWarnings("unchecked")
  public NSArray<PersonInstrument> personInstruments() {
    return (NSArray<PersonInstrument>)storedValueForKey(PERSON_INSTRUMENTS_KEY);
  }

  public NSArray<PersonInstrument> personInstruments(EOQualifier qualifier) {
    return personInstruments(qualifier, null, false);
  }

  public NSArray<PersonInstrument> personInstruments(EOQualifier qualifier, boolean fetch) {
    return personInstruments(qualifier, null, fetch);
  }

  /**
   * Same two paths as the other to-many fetchers: a store fetch constrained by person, or
   * in-memory filtering and sorting of the loaded array.
   */
  public NSArray<PersonInstrument> personInstruments(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<PersonInstrument> results;
    if (fetch) {
      EOQualifier inverseQualifier = new EOKeyValueQualifier(PersonInstrument.PERSON_KEY, EOQualifier.QualifierOperatorEqual, this);

      EOQualifier fullQualifier;
      if (qualifier == null) {
        fullQualifier = inverseQualifier;
      }
      else {
        NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
        qualifiers.addObject(qualifier);
        qualifiers.addObject(inverseQualifier);
        // The caller qualifier and the person constraint must both hold for a row to be returned.
        fullQualifier = new EOAndQualifier(qualifiers);
      }

      results = PersonInstrument.fetchPersonInstruments(editingContext(), fullQualifier, sortOrderings);
    }
    else {
      results = personInstruments();
      if (qualifier != null) {
        results = (NSArray<PersonInstrument>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<PersonInstrument>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  public void addToPersonInstruments(PersonInstrument object) {
    includeObjectIntoPropertyWithKey(object, PERSON_INSTRUMENTS_KEY);
  }

  public void removeFromPersonInstruments(PersonInstrument object) {
    excludeObjectFromPropertyWithKey(object, PERSON_INSTRUMENTS_KEY);
  }

  public void addToPersonInstrumentsRelationship(PersonInstrument object) {
    if (_Person.LOG.isDebugEnabled()) {
      _Person.LOG.debug("adding " + object + " to personInstruments relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        addToPersonInstruments(object);
    } else {
        addObjectToBothSidesOfRelationshipWithKey(object, PERSON_INSTRUMENTS_KEY);
    }
  }

  public void removeFromPersonInstrumentsRelationship(PersonInstrument object) {
    if (_Person.LOG.isDebugEnabled()) {
      _Person.LOG.debug("removing " + object + " from personInstruments relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        removeFromPersonInstruments(object);
    } else {
        removeObjectFromBothSidesOfRelationshipWithKey(object, PERSON_INSTRUMENTS_KEY);
    }
  }

  public PersonInstrument createPersonInstrumentsRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("PersonInstrument");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    // The new object joins this record's editing context before both sides are linked.
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, PERSON_INSTRUMENTS_KEY);
    return (PersonInstrument) eo;
  }

  public void deletePersonInstrumentsRelationship(PersonInstrument object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, PERSON_INSTRUMENTS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllPersonInstrumentsRelationships() {
    // Iterates a copy, since each delete removes from personInstruments.
    Enumeration<PersonInstrument> objects = personInstruments().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deletePersonInstrumentsRelationship(objects.nextElement());
    }
  }

  @SuppressWarnings("unchecked")
  public NSArray<PersonShow> personShows() {
    return (NSArray<PersonShow>)storedValueForKey(PERSON_SHOWS_KEY);
  }

  public NSArray<PersonShow> personShows(EOQualifier qualifier) {
    return personShows(qualifier, null, false);
  }

  public NSArray<PersonShow> personShows(EOQualifier qualifier, boolean fetch) {
    return personShows(qualifier, null, fetch);
  }

  /**
   * With fetch false and a qualifier, only already-loaded PersonShow objects are considered; fetch
   * true goes to the store through PersonShow.fetchPersonShows.
   */
  public NSArray<PersonShow> personShows(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<PersonShow> results;
    if (fetch) {
      // Ties the fetch to this record through PersonShow's person key.
      EOQualifier inverseQualifier = new EOKeyValueQualifier(PersonShow.PERSON_KEY, EOQualifier.QualifierOperatorEqual, this);

      EOQualifier fullQualifier;
      if (qualifier == null) {
        fullQualifier = inverseQualifier;
      }
      else {
        NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
        qualifiers.addObject(qualifier);
        qualifiers.addObject(inverseQualifier);
        fullQualifier = new EOAndQualifier(qualifiers);
      }

      results = PersonShow.fetchPersonShows(editingContext(), fullQualifier, sortOrderings);
    }
    else {
      results = personShows();
      if (qualifier != null) {
        results = (NSArray<PersonShow>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<PersonShow>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  public void addToPersonShows(PersonShow object) {
    includeObjectIntoPropertyWithKey(object, PERSON_SHOWS_KEY);
  }

  public void removeFromPersonShows(PersonShow object) {
    excludeObjectFromPropertyWithKey(object, PERSON_SHOWS_KEY);
  }

  public void addToPersonShowsRelationship(PersonShow object) {
    if (_Person.LOG.isDebugEnabled()) {
      _Person.LOG.debug("adding " + object + " to personShows relationship");
    }
    // Same updater-dependent choice between one-sided and both-sides linking.
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        addToPersonShows(object);
    } else {
        addObjectToBothSidesOfRelationshipWithKey(object, PERSON_SHOWS_KEY);
    }
  }

  public void removeFromPersonShowsRelationship(PersonShow object) {
    if (_Person.LOG.isDebugEnabled()) {
      _Person.LOG.debug("removing " + object + " from personShows relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        removeFromPersonShows(object);
    } else {
        removeObjectFromBothSidesOfRelationshipWithKey(object, PERSON_SHOWS_KEY);
    }
  }

  public PersonShow createPersonShowsRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("PersonShow");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    // Inserted into this record's editing context before linking.
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, PERSON_SHOWS_KEY);
    return (PersonShow) eo;
  }

  public void deletePersonShowsRelationship(PersonShow object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, PERSON_SHOWS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllPersonShowsRelationships() {
    // Deletes over a snapshot, so removals from the live array do not affect the loop.
    Enumeration<PersonShow> objects = personShows().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deletePersonShowsRelationship(objects.nextElement());
    }
  }


  /**
   * Creates a Person and inserts it into the given editing context, then sets each attribute
   * through its setter, so each one is logged at debug level. None of the arguments is checked for
   * null here.
   */
  public static Person createPerson(EOEditingContext editingContext, Boolean administrator
, NSTimestamp creationDate
, Boolean current
, String firstName
, String lastName
, String loginName
, String password
, BigDecimal salary
, PersonSecurity personSecurity) {
    Person eo = (Person) EOUtilities.createAndInsertInstance(editingContext, "Person");    
		eo.setAdministrator(administrator);
		eo.setCreationDate(creationDate);
		eo.setCurrent(current);
		eo.setFirstName(firstName);
		eo.setLastName(lastName);
		eo.setLoginName(loginName);
		eo.setPassword(password);
		eo.setSalary(salary);
    // Set through the relationship setter so the inverse side is kept consistent. If
    // personSecurity is null and the updater is off, nothing is linked, since a new record has no
    // old value to clear.
    eo.setPersonSecurityRelationship(personSecurity);
    return eo;
  }

  public static ERXFetchSpecification<Person> fetchSpec() {
    // Builds a new specification on every call, so a caller can change its qualifier or orderings
    // without affecting other callers. It has no qualifier and no sort orderings.
    return new ERXFetchSpecification<Person>("Person", null, null, false, true, null);
  }

  public static NSArray<Person> fetchAllPersons(EOEditingContext editingContext) {
    // A null qualifier matches every Person row.
    return fetchAllPersons(editingContext, null);
  }

  public static NSArray<Person> fetchAllPersons(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return fetchPersons(editingContext, null, sortOrderings);
  }

  public static NSArray<Person> fetchPersons(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<Person> fetchSpec = new ERXFetchSpecification<Person>("Person", qualifier, sortOrderings);
    // A deep fetch also returns rows of any sub-entities of Person.
    fetchSpec.setIsDeep(true);
    NSArray<Person> eoObjects = fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  public static Person fetchPerson(EOEditingContext editingContext, String keyName, Object value) {
    // Builds an equality qualifier, keyName equals value. For example, LOGIN_NAME_KEY with a login
    // string finds the person with exactly that stored login name.
    return fetchPerson(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  public static Person fetchPerson(EOEditingContext editingContext, EOQualifier qualifier) {
    // Fetches every match without a limit, so the count below reflects all matching rows.
    NSArray<Person> eoObjects = fetchPersons(editingContext, qualifier, null);
    Person eoObject;
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    }
    else if (count == 1) {
      eoObject = (Person)eoObjects.objectAtIndex(0);
    }
    else {
      // More than one match is an error rather than a silent pick. For example, two rows sharing a
      // login name make this throw instead of returning either one.
      throw new IllegalStateException("There was more than one Person that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static Person fetchRequiredPerson(EOEditingContext editingContext, String keyName, Object value) {
    return fetchRequiredPerson(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  public static Person fetchRequiredPerson(EOEditingContext editingContext, EOQualifier qualifier) {
    // Turns the null from fetchPerson into a NoSuchElementException; more than one match still
    // fails with fetchPerson's IllegalStateException.
    Person eoObject = fetchPerson(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("There was no Person that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static Person localInstanceIn(EOEditingContext editingContext, Person eo) {
    // A null input returns null without error. A non-null input that cannot be resolved in the
    // target editing context throws instead of returning null.
    Person localInstance = (eo == null) ? null : (Person)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }
}
