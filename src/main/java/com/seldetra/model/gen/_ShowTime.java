/*
 * Defines the persistent ShowTime record, with three String attributes and a to-many events
 * relationship to Event, on top of the Wonder generic record. Attribute setters log the old and
 * new value at debug level before storing. The qualified events accessor either queries the
 * database for Events pointing back at this object or filters and sorts the array already held in
 * memory. The add, remove, create and delete helpers keep the relationship in step on both sides
 * where they use the both-sides calls. The static fetch helpers follow one path: every lookup ends
 * in a deep fetch, and the single-object variants enforce match counts.
 */
package com.seldetra.model.gen;

import com.seldetra.model.Event;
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

import er.extensions.eof.ERXEOControlUtilities;
import er.extensions.eof.ERXFetchSpecification;
import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXKey;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.apache.log4j.Logger;

/**
 * Abstract base that the concrete ShowTime extends; the casts to ShowTime rely on stored and
 * fetched objects being that subclass.
 */
public abstract class _ShowTime extends ERXGenericRecord {
	public static final String ENTITY_NAME = "ShowTime";

  /**
   * startTime is declared and stored as a String, so any time arithmetic must parse it elsewhere.
   */
  public static final ERXKey<String> EVENT_TIME_SHORT_TITLE = new ERXKey<String>("eventTimeShortTitle");
  public static final ERXKey<String> EVENT_TIME_TITLE = new ERXKey<String>("eventTimeTitle");
  public static final ERXKey<String> START_TIME = new ERXKey<String>("startTime");
  /**
   * The String constants below are derived from these typed keys, keeping both spellings of each
   * property identical.
   */
  public static final ERXKey<Event> EVENTS = new ERXKey<Event>("events");

  // Attribute Keys
  public static final String EVENT_TIME_SHORT_TITLE_KEY = EVENT_TIME_SHORT_TITLE.key();
  public static final String EVENT_TIME_TITLE_KEY = EVENT_TIME_TITLE.key();
  public static final String START_TIME_KEY = START_TIME.key();
  // Relationship Keys
  public static final String EVENTS_KEY = EVENTS.key();

  private static Logger LOG = Logger.getLogger(_ShowTime.class);

  @Override
  public ShowTime localInstanceIn(EOEditingContext editingContext) {
    // A null local instance is reported as the object not yet being saved rather than returned.
    ShowTime localInstance = (ShowTime)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }

  public String eventTimeShortTitle() {
    return (String) storedValueForKey(_ShowTime.EVENT_TIME_SHORT_TITLE_KEY);
  }

  public void setEventTimeShortTitle(String value) {
    // The current value is read only when debug logging is on, so the extra lookup costs nothing
    // otherwise.
    if (_ShowTime.LOG.isDebugEnabled()) {
    	_ShowTime.LOG.debug( "updating eventTimeShortTitle from " + eventTimeShortTitle() + " to " + value);
    }
    takeStoredValueForKey(value, _ShowTime.EVENT_TIME_SHORT_TITLE_KEY);
  }

  public String eventTimeTitle() {
    return (String) storedValueForKey(_ShowTime.EVENT_TIME_TITLE_KEY);
  }

  public void setEventTimeTitle(String value) {
    if (_ShowTime.LOG.isDebugEnabled()) {
    	_ShowTime.LOG.debug( "updating eventTimeTitle from " + eventTimeTitle() + " to " + value);
    }
    takeStoredValueForKey(value, _ShowTime.EVENT_TIME_TITLE_KEY);
  }

  public String startTime() {
    return (String) storedValueForKey(_ShowTime.START_TIME_KEY);
  }

  public void setStartTime(String value) {
    if (_ShowTime.LOG.isDebugEnabled()) {
    	_ShowTime.LOG.debug( "updating startTime from " + startTime() + " to " + value);
    }
    takeStoredValueForKey(value, _ShowTime.START_TIME_KEY);
  }

  /**
   * Returns the array currently held for this object, including unsaved additions and removals.
   */
  public NSArray<Event> events() {
    return (NSArray<Event>)storedValueForKey(_ShowTime.EVENTS_KEY);
  }

  public NSArray<Event> events(EOQualifier qualifier) {
    // Defaults to no sorting and no database fetch, so the filter runs in memory.
    return events(qualifier, null, false);
  }

  public NSArray<Event> events(EOQualifier qualifier, boolean fetch) {
    return events(qualifier, null, fetch);
  }

  /**
   * With fetch true the result comes from the database and ignores unsaved changes to this
   * relationship. With fetch false it reflects in-memory state. On the in-memory path the
   * qualifier is applied first and the sort second, e.g. filtering five Events down to two and
   * then ordering those two.
   */
  public NSArray<Event> events(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<Event> results;
    if (fetch) {
      // Limits the fetch to Events whose showTime key equals this object, which is what makes the
      // query equivalent to the relationship.
      EOQualifier inverseQualifier = new EOKeyValueQualifier(Event.SHOW_TIME_KEY, EOQualifier.QualifierOperatorEqual, this);
      EOQualifier fullQualifier;
      if (qualifier == null) {
        fullQualifier = inverseQualifier;
      }
      else {
        // A caller qualifier is ANDed with the inverse test rather than replacing it, so the fetch
        // never escapes this ShowTime's Events.
        NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
        qualifiers.addObject(qualifier);
        qualifiers.addObject(inverseQualifier);
        fullQualifier = new EOAndQualifier(qualifiers);
      }

      // Fetches in this object's own editing context.
      results = Event.fetchEvents(editingContext(), fullQualifier, sortOrderings);
    }
    else {
      results = events();
      if (qualifier != null) {
        results = (NSArray<Event>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<Event>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  /**
   * Changes only this object's side of the relationship; the both-sides variants are in the
   * Relationship methods below.
   */
  public void addToEvents(Event object) {
    includeObjectIntoPropertyWithKey(object, _ShowTime.EVENTS_KEY);
  }

  public void removeFromEvents(Event object) {
    excludeObjectFromPropertyWithKey(object, _ShowTime.EVENTS_KEY);
  }

  /**
   * With the updater check true only this side is changed here; otherwise both sides are updated
   * explicitly.
   */
  public void addToEventsRelationship(Event object) {
    if (_ShowTime.LOG.isDebugEnabled()) {
      _ShowTime.LOG.debug("adding " + object + " to events relationship");
    }
    if (InverseRelationshipUpdater.updateInverseRelationships()) {
      addToEvents(object);
    }
    else {
      addObjectToBothSidesOfRelationshipWithKey(object, _ShowTime.EVENTS_KEY);
    }
  }

  public void removeFromEventsRelationship(Event object) {
    if (_ShowTime.LOG.isDebugEnabled()) {
      _ShowTime.LOG.debug("removing " + object + " from events relationship");
    }
    if (InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromEvents(object);
    }
    else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, _ShowTime.EVENTS_KEY);
    }
  }

  public Event createEventsRelationship() {
    // Creates an Event by entity name through its class description, inserts it into this object's
    // context, then links both sides. It therefore requires this object to already be in an
    // editing context.
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("Event");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, _ShowTime.EVENTS_KEY);
    return (Event) eo;
  }

  public void deleteEventsRelationship(Event object) {
    // The link is removed on both sides before the Event is deleted, so this object's array does
    // not keep a reference to a deleted object.
    removeObjectFromBothSidesOfRelationshipWithKey(object, _ShowTime.EVENTS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllEventsRelationships() {
    // Iterates over a snapshot because each deletion removes an element from the live events
    // array; an empty relationship leaves the loop with nothing to do.
    Enumeration<Event> objects = events().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deleteEventsRelationship(objects.nextElement());
    }
  }

  /**
   * Creates and inserts a new ShowTime with the given eventTimeShortTitle, eventTimeTitle and startTime.
   * 
   * @param editingContext
   *          the EO editing context to create the object on
   * @param eventTimeShortTitle
   *          initial value of property eventTimeShortTitle
   * @param eventTimeTitle
   *          initial value of property eventTimeTitle
   * @param startTime
   *          initial value of property startTime
   * @return the new ShowTime
   */
  public static ShowTime createShowTime(EOEditingContext editingContext, String eventTimeShortTitle, String eventTimeTitle, String startTime) {
    // Inserts first, then sets the three attributes through their logging setters; nothing is
    // saved until the context saves.
    ShowTime eo = (ShowTime) EOUtilities.createAndInsertInstance(editingContext, _ShowTime.ENTITY_NAME);    
    eo.setEventTimeShortTitle(eventTimeShortTitle);
    eo.setEventTimeTitle(eventTimeTitle);
    eo.setStartTime(startTime);
    return eo;
  }

  public static ERXFetchSpecification<ShowTime> fetchSpec() {
    // Returns a specification with no qualifier and no sort orderings for callers to refine.
    return new ERXFetchSpecification<ShowTime>(_ShowTime.ENTITY_NAME, null, null, false, true, null);
  }
  
  public static NSArray<ShowTime> fetchAllShowTimes(EOEditingContext editingContext) {
    return _ShowTime.fetchAllShowTimes(editingContext, null);
  }

  public static NSArray<ShowTime> fetchAllShowTimes(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return _ShowTime.fetchShowTimes(editingContext, null, sortOrderings);
  }

  public static NSArray<ShowTime> fetchShowTimes(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<ShowTime> fetchSpec = new ERXFetchSpecification<ShowTime>(_ShowTime.ENTITY_NAME, qualifier, sortOrderings);
    // A deep fetch also returns instances of any sub-entities of ShowTime.
    fetchSpec.setIsDeep(true);
    NSArray<ShowTime> eoObjects = (NSArray<ShowTime>)fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  public static ShowTime fetchShowTime(EOEditingContext editingContext, String keyName, Object value) {
    // Builds a single equality test, e.g. key startTime with a String value matches ShowTimes
    // having exactly that text.
    return _ShowTime.fetchShowTime(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  public static ShowTime fetchShowTime(EOEditingContext editingContext, EOQualifier qualifier) {
    NSArray<ShowTime> eoObjects = _ShowTime.fetchShowTimes(editingContext, qualifier, null);
    ShowTime eoObject;
    // Zero matches gives null, one gives that object, and two or more throw instead of picking one
    // arbitrarily.
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    }
    else if (count == 1) {
      eoObject = (ShowTime)eoObjects.objectAtIndex(0);
    }
    else {
      throw new IllegalStateException("There was more than one ShowTime that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static ShowTime fetchRequiredShowTime(EOEditingContext editingContext, String keyName, Object value) {
    return _ShowTime.fetchRequiredShowTime(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  public static ShowTime fetchRequiredShowTime(EOEditingContext editingContext, EOQualifier qualifier) {
    // Converts the null result into a NoSuchElementException while letting the more-than-one
    // exception through.
    ShowTime eoObject = _ShowTime.fetchShowTime(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("There was no ShowTime that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static ShowTime localInstanceIn(EOEditingContext editingContext, ShowTime eo) {
    // Null input returns null. Only a non-null object with no local copy raises the
    // not-yet-committed error.
    ShowTime localInstance = (eo == null) ? null : (ShowTime)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }  
  
  
}
