/*
 * Maps the EventBook entity onto typed accessors of an abstract enterprise-object base that the
 * EventBook class extends; it holds three to-one links, to a book, an event and a person, and no
 * attributes. Each link has a plain setter that writes only this side and a Relationship setter
 * that updates both sides when automatic inverse updating is off. createEventBook inserts a new
 * record linked to a book and an event, and the static fetch helpers query the entity by
 * qualifier. Single-result helpers return null, throw, or return the match depending on how many
 * records match.
 */
package com.seldetra.model.gen;

import com.seldetra.model.Book;
import com.seldetra.model.Event;
import com.seldetra.model.EventBook;
import com.seldetra.model.Person;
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

/**
 * Abstract, so instances exist only as the concrete EventBook subclass that the casts here expect.
 */
@SuppressWarnings("all")
public abstract class _EventBook extends ERXGenericRecord  {

  public static final String ENTITY_NAME = "EventBook";

  // Relationships
  public static final ERXKey<com.seldetra.model.Book> BOOK = new ERXKey<com.seldetra.model.Book>("book");
  /**
   * Its key string is what Event's fetching eventBooks accessor uses to find the EventBooks
   * belonging to one event.
   */
  public static final ERXKey<com.seldetra.model.Event> EVENT = new ERXKey<com.seldetra.model.Event>("event");
  public static final ERXKey<com.seldetra.model.Person> PERSON = new ERXKey<com.seldetra.model.Person>("person");

  // Relationships
  public static final String BOOK_KEY = BOOK.key();
  public static final String EVENT_KEY = EVENT.key();
  public static final String PERSON_KEY = PERSON.key();

  private static Logger LOG = Logger.getLogger(_EventBook.class);

  /**
   * A null lookup result is raised as IllegalStateException, so callers never receive null from
   * this instance method.
   */
  public EventBook localInstanceIn(EOEditingContext editingContext) {
    EventBook localInstance = (EventBook)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }

  public Book book() {
    return (Book)storedValueForKey(_EventBook.BOOK_KEY);
  }
  
  public void setBook(Book value) {
    takeStoredValueForKey(value, _EventBook.BOOK_KEY);
  }

  /**
   * With automatic inverse updating on, a plain set suffices. Otherwise a non-null book is linked
   * on both sides, and null unlinks the current book if there is one.
   */
  public void setBookRelationship(Book value) {
    if (_EventBook.LOG.isDebugEnabled()) {
      _EventBook.LOG.debug("updating book from " + book() + " to " + value);
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setBook(value);
    }
    else if (value == null) {
      Book oldValue = book();
      if (oldValue != null) {
        removeObjectFromBothSidesOfRelationshipWithKey(oldValue, BOOK_KEY);
      }
    } else {
      addObjectToBothSidesOfRelationshipWithKey(value, BOOK_KEY);
    }
  }
  
  public Event event() {
    return (Event)storedValueForKey(_EventBook.EVENT_KEY);
  }
  
  public void setEvent(Event value) {
    takeStoredValueForKey(value, _EventBook.EVENT_KEY);
  }

  /**
   * With inverse updating off, linking on both sides also adds this EventBook to the Event's
   * eventBooks array, so the event sees it before saving.
   */
  public void setEventRelationship(Event value) {
    if (_EventBook.LOG.isDebugEnabled()) {
      _EventBook.LOG.debug("updating event from " + event() + " to " + value);
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setEvent(value);
    }
    else if (value == null) {
      Event oldValue = event();
      if (oldValue != null) {
        removeObjectFromBothSidesOfRelationshipWithKey(oldValue, EVENT_KEY);
      }
    } else {
      addObjectToBothSidesOfRelationshipWithKey(value, EVENT_KEY);
    }
  }
  
  public Person person() {
    return (Person)storedValueForKey(_EventBook.PERSON_KEY);
  }
  
  public void setPerson(Person value) {
    takeStoredValueForKey(value, _EventBook.PERSON_KEY);
  }

  /**
   * Same branching as setBookRelationship, applied to the person link.
   */
  public void setPersonRelationship(Person value) {
    if (_EventBook.LOG.isDebugEnabled()) {
      _EventBook.LOG.debug("updating person from " + person() + " to " + value);
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setPerson(value);
    }
    else if (value == null) {
      Person oldValue = person();
      if (oldValue != null) {
        removeObjectFromBothSidesOfRelationshipWithKey(oldValue, PERSON_KEY);
      }
    } else {
      addObjectToBothSidesOfRelationshipWithKey(value, PERSON_KEY);
    }
  }
  

  /**
   * Sets the book and event through the Relationship setters so both inverse sides are updated;
   * the person link is left unset.
   */
  public static EventBook createEventBook(EOEditingContext editingContext, com.seldetra.model.Book book, com.seldetra.model.Event event) {
    EventBook eo = (EventBook) EOUtilities.createAndInsertInstance(editingContext, _EventBook.ENTITY_NAME);    
    eo.setBookRelationship(book);
    eo.setEventRelationship(event);
    return eo;
  }

  /**
   * Returns a deep, non-distinct specification with no qualifier and no sort, left for the caller
   * to refine.
   */
  public static ERXFetchSpecification<EventBook> fetchSpec() {
    return new ERXFetchSpecification<EventBook>(_EventBook.ENTITY_NAME, null, null, false, true, null);
  }

  public static NSArray<EventBook> fetchAllEventBooks(EOEditingContext editingContext) {
    return _EventBook.fetchAllEventBooks(editingContext, null);
  }

  public static NSArray<EventBook> fetchAllEventBooks(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return _EventBook.fetchEventBooks(editingContext, null, sortOrderings);
  }

  /**
   * The deep fetch also includes rows of any sub-entities of EventBook.
   */
  public static NSArray<EventBook> fetchEventBooks(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<EventBook> fetchSpec = new ERXFetchSpecification<EventBook>(_EventBook.ENTITY_NAME, qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    NSArray<EventBook> eoObjects = fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  public static EventBook fetchEventBook(EOEditingContext editingContext, String keyName, Object value) {
    return _EventBook.fetchEventBook(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Zero matches return null and one returns the object; two or more throw IllegalStateException
   * rather than choosing one.
   */
  public static EventBook fetchEventBook(EOEditingContext editingContext, EOQualifier qualifier) {
    NSArray<EventBook> eoObjects = _EventBook.fetchEventBooks(editingContext, qualifier, null);
    EventBook eoObject;
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    }
    else if (count == 1) {
      eoObject = (EventBook)eoObjects.objectAtIndex(0);
    }
    else {
      throw new IllegalStateException("There was more than one EventBook that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static EventBook fetchRequiredEventBook(EOEditingContext editingContext, String keyName, Object value) {
    return _EventBook.fetchRequiredEventBook(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Turns a null result into NoSuchElementException, so the caller gets either the single match or
   * an exception.
   */
  public static EventBook fetchRequiredEventBook(EOEditingContext editingContext, EOQualifier qualifier) {
    EventBook eoObject = _EventBook.fetchEventBook(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("There was no EventBook that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  /**
   * A null argument returns null; a non-null one with no local copy throws.
   */
  public static EventBook localInstanceIn(EOEditingContext editingContext, EventBook eo) {
    EventBook localInstance = (eo == null) ? null : (EventBook)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }
}
