/*
 * Maps the Event entity's stored values onto typed accessors of an abstract enterprise-object base
 * that the Event class extends: an event date, a locked flag, to-one links to a show and a show
 * time, and to-many links to event books and event persons. Each getter and setter reads or writes
 * through the record's stored-value key/value calls, using string keys derived from the typed
 * ERXKey constants. Relationship mutators either do a plain set or update both sides themselves,
 * depending on whether automatic inverse-relationship updating is on. Static helpers create and
 * insert a new Event in an editing context and fetch Events by qualifier, with single-result
 * variants that treat zero and several matches differently.
 */
package com.seldetra.model.gen;

import com.seldetra.model.Event;
import com.seldetra.model.EventBook;
import com.seldetra.model.EventPerson;
import com.seldetra.model.Show;
import com.seldetra.model.ShowTime;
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

import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.apache.log4j.Logger;

/**
 * Abstract, so instances exist only as the concrete Event subclass; every cast to Event in this
 * class depends on objects of this entity being Event instances.
 */
@SuppressWarnings("all")
public abstract class _Event extends ERXGenericRecord  {

  /**
   * Passed to createAndInsertInstance and to every fetch specification below, so it must match the
   * entity name in the model.
   */
  public static final String ENTITY_NAME = "Event";

  /**
   * Typed keys can be used to build qualifiers and sort orderings; their key() strings also feed
   * the string constants further down.
   */
  public static final ERXKey<NSTimestamp> EVENT_DATE = new ERXKey<NSTimestamp>("eventDate");
  public static final ERXKey<Boolean> IS_LOCKED = new ERXKey<Boolean>("isLocked");
  // Relationships
  public static final ERXKey<com.seldetra.model.EventBook> EVENT_BOOKS = new ERXKey<com.seldetra.model.EventBook>("eventBooks");
  public static final ERXKey<com.seldetra.model.EventPerson> EVENT_PERSONS = new ERXKey<com.seldetra.model.EventPerson>("eventPersons");
  public static final ERXKey<com.seldetra.model.Show> SHOW = new ERXKey<com.seldetra.model.Show>("show");
  public static final ERXKey<com.seldetra.model.ShowTime> SHOW_TIME = new ERXKey<com.seldetra.model.ShowTime>("showTime");

  // Attributes
  public static final String EVENT_DATE_KEY = EVENT_DATE.key();
  /**
   * Deriving the string keys from the ERXKey constants keeps the two sets of names identical; the
   * stored-value calls in this class use these strings.
   */
  public static final String IS_LOCKED_KEY = IS_LOCKED.key();
  // Relationships
  public static final String EVENT_BOOKS_KEY = EVENT_BOOKS.key();
  public static final String EVENT_PERSONS_KEY = EVENT_PERSONS.key();
  public static final String SHOW_KEY = SHOW.key();
  public static final String SHOW_TIME_KEY = SHOW_TIME.key();

  /**
   * The setters check isDebugEnabled before building a message, because that message calls the
   * getter and concatenates strings even when nothing would be logged.
   */
  private static Logger LOG = Logger.getLogger(_Event.class);

  /**
   * Returns the copy of this event registered in the given editing context. A null result from the
   * lookup is raised as an IllegalStateException instead of being returned, so callers never
   * receive null here.
   */
  public Event localInstanceIn(EOEditingContext editingContext) {
    Event localInstance = (Event)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }

  /**
   * Reads the stored value for the key directly; the result is null when no date has been stored.
   */
  public NSTimestamp eventDate() {
    return (NSTimestamp)storedValueForKey(_Event.EVENT_DATE_KEY);
  }

  /**
   * The old value is read only for the debug message, so when debug logging is off the setter
   * costs a single stored-value write.
   */
  public void setEventDate(NSTimestamp value) {
    if (_Event.LOG.isDebugEnabled()) {
    	_Event.LOG.debug( "updating eventDate from " + eventDate() + " to " + value);
    }
    takeStoredValueForKey(value, _Event.EVENT_DATE_KEY);
  }

  /**
   * Returns a boxed Boolean that can be null when no value has been stored, so using it directly
   * in a condition can throw on unboxing.
   */
  public Boolean isLocked() {
    return (Boolean)storedValueForKey(_Event.IS_LOCKED_KEY);
  }

  public void setIsLocked(Boolean value) {
    if (_Event.LOG.isDebugEnabled()) {
    	_Event.LOG.debug( "updating isLocked from " + isLocked() + " to " + value);
    }
    takeStoredValueForKey(value, _Event.IS_LOCKED_KEY);
  }

  public Show show() {
    return (Show)storedValueForKey(_Event.SHOW_KEY);
  }
  
  /**
   * Writes only this side of the link; setShowRelationship is the variant that also handles the
   * inverse on the Show.
   */
  public void setShow(Show value) {
    takeStoredValueForKey(value, _Event.SHOW_KEY);
  }

  /**
   * With automatic inverse updating on, a plain set is enough because the framework maintains the
   * other side. Otherwise this method updates both sides itself. A null value unlinks the current
   * show from both sides, and does nothing if there is no current show.
   */
  public void setShowRelationship(Show value) {
    if (_Event.LOG.isDebugEnabled()) {
      _Event.LOG.debug("updating show from " + show() + " to " + value);
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setShow(value);
    }
    else if (value == null) {
      // The old show has to be read first, because a null argument gives no object to pass to the
      // both-sides removal.
      Show oldValue = show();
      if (oldValue != null) {
        removeObjectFromBothSidesOfRelationshipWithKey(oldValue, SHOW_KEY);
      }
    } else {
      addObjectToBothSidesOfRelationshipWithKey(value, SHOW_KEY);
    }
  }
  
  public ShowTime showTime() {
    return (ShowTime)storedValueForKey(_Event.SHOW_TIME_KEY);
  }
  
  public void setShowTime(ShowTime value) {
    takeStoredValueForKey(value, _Event.SHOW_TIME_KEY);
  }

  /**
   * Same branching as setShowRelationship, applied to the show-time link.
   */
  public void setShowTimeRelationship(ShowTime value) {
    if (_Event.LOG.isDebugEnabled()) {
      _Event.LOG.debug("updating showTime from " + showTime() + " to " + value);
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setShowTime(value);
    }
    else if (value == null) {
      ShowTime oldValue = showTime();
      if (oldValue != null) {
        removeObjectFromBothSidesOfRelationshipWithKey(oldValue, SHOW_TIME_KEY);
      }
    } else {
      addObjectToBothSidesOfRelationshipWithKey(value, SHOW_TIME_KEY);
    }
  }
  
  /**
   * Returns the relationship's current array held in memory for this event.
   */
  public NSArray<com.seldetra.model.EventBook> eventBooks() {
    return (NSArray<com.seldetra.model.EventBook>)storedValueForKey(_Event.EVENT_BOOKS_KEY);
  }

  /**
   * Filters the in-memory array only; there is no database round trip.
   */
  public NSArray<com.seldetra.model.EventBook> eventBooks(EOQualifier qualifier) {
    return eventBooks(qualifier, null, false);
  }

  public NSArray<com.seldetra.model.EventBook> eventBooks(EOQualifier qualifier, boolean fetch) {
    return eventBooks(qualifier, null, fetch);
  }

  /**
   * With fetch true, the method builds a query for EventBooks whose event is this object and runs
   * it in this event's editing context. With fetch false, it filters and then sorts the array
   * already held in memory. A null qualifier or null sort orderings skips that step in either
   * branch.
   */
  public NSArray<com.seldetra.model.EventBook> eventBooks(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<com.seldetra.model.EventBook> results;
      if (fetch) {
        // Matches each EventBook's event key against this object, so the fetch returns only books
        // linked to this event.
        EOQualifier inverseQualifier = new EOKeyValueQualifier(com.seldetra.model.EventBook.EVENT_KEY, EOQualifier.QualifierOperatorEqual, this);
        
        EOQualifier fullQualifier;
        // For example, with no qualifier the query is just event == this; with a qualifier q it
        // becomes the AND of q and event == this.
        if (qualifier == null) {
          fullQualifier = inverseQualifier;
        }
        else {
          NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
          qualifiers.addObject(qualifier);
          qualifiers.addObject(inverseQualifier);
          fullQualifier = new EOAndQualifier(qualifiers);
        }

        results = com.seldetra.model.EventBook.fetchEventBooks(editingContext(), fullQualifier, sortOrderings);
      }
      else {
        // Filtering and sorting return new arrays, so the stored relationship array is not
        // reordered or trimmed.
        results = eventBooks();
        if (qualifier != null) {
          results = (NSArray<com.seldetra.model.EventBook>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
        }
        if (sortOrderings != null) {
          results = (NSArray<com.seldetra.model.EventBook>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
        }
      }
    return results;
  }
  
  /**
   * Changes only this side of the to-many; the EventBook's event key is left as it was.
   */
  public void addToEventBooks(com.seldetra.model.EventBook object) {
    includeObjectIntoPropertyWithKey(object, EVENT_BOOKS_KEY);
  }

  public void removeFromEventBooks(com.seldetra.model.EventBook object) {
    excludeObjectFromPropertyWithKey(object, EVENT_BOOKS_KEY);
  }

  /**
   * Same branching as the to-one setters: a plain add when inverse updating is automatic,
   * otherwise an add that also sets the EventBook's event to this object.
   */
  public void addToEventBooksRelationship(com.seldetra.model.EventBook object) {
    if (_Event.LOG.isDebugEnabled()) {
      _Event.LOG.debug("adding " + object + " to eventBooks relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      addToEventBooks(object);
    }
    else {
      addObjectToBothSidesOfRelationshipWithKey(object, EVENT_BOOKS_KEY);
    }
  }

  public void removeFromEventBooksRelationship(com.seldetra.model.EventBook object) {
    if (_Event.LOG.isDebugEnabled()) {
      _Event.LOG.debug("removing " + object + " from eventBooks relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromEventBooks(object);
    }
    else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, EVENT_BOOKS_KEY);
    }
  }

  /**
   * Builds a new EventBook from the entity's class description, inserts it into this event's
   * editing context and links both sides. Fields other than the event link are left unset on the
   * new object.
   */
  public com.seldetra.model.EventBook createEventBooksRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("EventBook");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    // Inserting before linking puts the new object in the same editing context as this event,
    // which the link between them needs.
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, EVENT_BOOKS_KEY);
    return (com.seldetra.model.EventBook) eo;
  }

  /**
   * Unlinks both sides first, then marks the EventBook deleted in this event's editing context.
   */
  public void deleteEventBooksRelationship(com.seldetra.model.EventBook object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, EVENT_BOOKS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllEventBooksRelationships() {
    // Enumerates an immutable clone because each deletion removes an element from eventBooks(),
    // which would otherwise change the array while it is being walked.
    Enumeration<com.seldetra.model.EventBook> objects = eventBooks().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deleteEventBooksRelationship(objects.nextElement());
    }
  }
  
  /**
   * The eventPersons accessors below mirror the eventBooks ones, with EventPerson's event key as
   * the inverse used for fetching.
   */
  public NSArray<com.seldetra.model.EventPerson> eventPersons() {
    return (NSArray<com.seldetra.model.EventPerson>)storedValueForKey(_Event.EVENT_PERSONS_KEY);
  }

  public NSArray<com.seldetra.model.EventPerson> eventPersons(EOQualifier qualifier) {
    return eventPersons(qualifier, null, false);
  }

  public NSArray<com.seldetra.model.EventPerson> eventPersons(EOQualifier qualifier, boolean fetch) {
    return eventPersons(qualifier, null, fetch);
  }

  /**
   * Same two paths as the eventBooks variant: a qualified database fetch when fetch is true,
   * in-memory filtering and sorting when it is false.
   */
  public NSArray<com.seldetra.model.EventPerson> eventPersons(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<com.seldetra.model.EventPerson> results;
      if (fetch) {
        EOQualifier inverseQualifier = new EOKeyValueQualifier(com.seldetra.model.EventPerson.EVENT_KEY, EOQualifier.QualifierOperatorEqual, this);
        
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

        results = com.seldetra.model.EventPerson.fetchEventPersons(editingContext(), fullQualifier, sortOrderings);
      }
      else {
        results = eventPersons();
        if (qualifier != null) {
          results = (NSArray<com.seldetra.model.EventPerson>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
        }
        if (sortOrderings != null) {
          results = (NSArray<com.seldetra.model.EventPerson>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
        }
      }
    return results;
  }
  
  public void addToEventPersons(com.seldetra.model.EventPerson object) {
    includeObjectIntoPropertyWithKey(object, EVENT_PERSONS_KEY);
  }

  public void removeFromEventPersons(com.seldetra.model.EventPerson object) {
    excludeObjectFromPropertyWithKey(object, EVENT_PERSONS_KEY);
  }

  public void addToEventPersonsRelationship(com.seldetra.model.EventPerson object) {
    if (_Event.LOG.isDebugEnabled()) {
      _Event.LOG.debug("adding " + object + " to eventPersons relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      addToEventPersons(object);
    }
    else {
      addObjectToBothSidesOfRelationshipWithKey(object, EVENT_PERSONS_KEY);
    }
  }

  public void removeFromEventPersonsRelationship(com.seldetra.model.EventPerson object) {
    if (_Event.LOG.isDebugEnabled()) {
      _Event.LOG.debug("removing " + object + " from eventPersons relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromEventPersons(object);
    }
    else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, EVENT_PERSONS_KEY);
    }
  }

  public com.seldetra.model.EventPerson createEventPersonsRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("EventPerson");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, EVENT_PERSONS_KEY);
    return (com.seldetra.model.EventPerson) eo;
  }

  public void deleteEventPersonsRelationship(com.seldetra.model.EventPerson object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, EVENT_PERSONS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllEventPersonsRelationships() {
    // A clone again protects the enumeration from the removals made by each deletion.
    Enumeration<com.seldetra.model.EventPerson> objects = eventPersons().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deleteEventPersonsRelationship(objects.nextElement());
    }
  }
  

  /**
   * Creates the Event and inserts it into the given context, then sets the date and both to-one
   * links. The Relationship setters are used so the show and show time also see the new event.
   * isLocked is not set here.
   */
  public static Event createEvent(EOEditingContext editingContext, NSTimestamp eventDate, com.seldetra.model.Show show, com.seldetra.model.ShowTime showTime) {
    Event eo = (Event) EOUtilities.createAndInsertInstance(editingContext, _Event.ENTITY_NAME);    
		eo.setEventDate(eventDate);
    eo.setShowRelationship(show);
    eo.setShowTimeRelationship(showTime);
    return eo;
  }

  /**
   * The arguments are entity name, qualifier, sort orderings, distinct and deep, plus hints; this
   * returns a deep, non-distinct spec with no qualifier and no sort, left for the caller to
   * refine.
   */
  public static ERXFetchSpecification<Event> fetchSpec() {
    return new ERXFetchSpecification<Event>(_Event.ENTITY_NAME, null, null, false, true, null);
  }

  public static NSArray<Event> fetchAllEvents(EOEditingContext editingContext) {
    return _Event.fetchAllEvents(editingContext, null);
  }

  public static NSArray<Event> fetchAllEvents(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return _Event.fetchEvents(editingContext, null, sortOrderings);
  }

  /**
   * Setting the fetch deep makes it include rows of sub-entities of Event as well.
   */
  public static NSArray<Event> fetchEvents(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<Event> fetchSpec = new ERXFetchSpecification<Event>(_Event.ENTITY_NAME, qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    NSArray<Event> eoObjects = fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  /**
   * Builds a keyName == value qualifier; for example fetchEvent(ec, "eventDate", ts) finds the
   * event with that exact timestamp.
   */
  public static Event fetchEvent(EOEditingContext editingContext, String keyName, Object value) {
    return _Event.fetchEvent(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Returns null when nothing matches and the object when exactly one does. Two or more matches
   * throw IllegalStateException instead of picking one, so a qualifier meant to select one event
   * must actually be unique.
   */
  public static Event fetchEvent(EOEditingContext editingContext, EOQualifier qualifier) {
    NSArray<Event> eoObjects = _Event.fetchEvents(editingContext, qualifier, null);
    Event eoObject;
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    }
    else if (count == 1) {
      eoObject = (Event)eoObjects.objectAtIndex(0);
    }
    else {
      throw new IllegalStateException("There was more than one Event that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static Event fetchRequiredEvent(EOEditingContext editingContext, String keyName, Object value) {
    return _Event.fetchRequiredEvent(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Turns a no-match result into NoSuchElementException; a multiple-match IllegalStateException
   * from fetchEvent passes through unchanged.
   */
  public static Event fetchRequiredEvent(EOEditingContext editingContext, EOQualifier qualifier) {
    Event eoObject = _Event.fetchEvent(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("There was no Event that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  /**
   * A null event yields null without error, while a non-null event with no local copy throws
   * IllegalStateException.
   */
  public static Event localInstanceIn(EOEditingContext editingContext, Event eo) {
    Event localInstance = (eo == null) ? null : (Event)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }
}
