/*
 * Models a show with two attributes, a running flag and a name, and three to-many relationships:
 * books, events and person-show link rows. Each to-many has the same set of helpers. There is a
 * getter for the held array, and a filtered and sorted variant that either works in memory or
 * queries the database. There are one-side and both-sides add and remove methods, plus create and
 * delete methods that also insert the related object into, or delete it from, this show's editing
 * context. Static helpers create shows and fetch them, and every fetch goes through fetchShows.
 */
package com.seldetra.model.gen;

import com.seldetra.model.Book;
import com.seldetra.model.Event;
import com.seldetra.model.PersonShow;
import com.seldetra.model.Show;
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
public abstract class _Show extends ERXGenericRecord {
  /**
   * Entity name used to insert new shows and to build every fetch specification below.
   */
  public static final String ENTITY_NAME = "Show";

  // Relationship Keys
  public static final ERXKey<com.seldetra.model.Book> BOOKS = new ERXKey<com.seldetra.model.Book>("books");
  public static final ERXKey<com.seldetra.model.Event> EVENTS = new ERXKey<com.seldetra.model.Event>("events");
  public static final ERXKey<com.seldetra.model.PersonShow> PERSON_SHOWS = new ERXKey<com.seldetra.model.PersonShow>("personShows");

  // Attributes
  public static final ERXKey<Boolean> RUNNING = new ERXKey<Boolean>("running");
  public static final ERXKey<String> SHOW_NAME = new ERXKey<String>("showName");
  public static final String RUNNING_KEY = RUNNING.key();
  public static final String SHOW_NAME_KEY = SHOW_NAME.key();
  // Relationships
  public static final String BOOKS_KEY = BOOKS.key();
  public static final String EVENTS_KEY = EVENTS.key();
  public static final String PERSON_SHOWS_KEY = PERSON_SHOWS.key();

  /**
   * Debug traces for attribute setters and relationship changes. Each trace is guarded by
   * isDebugEnabled, so the old value is not read and no message is built when debug is off.
   */
  private static Logger LOG = Logger.getLogger(_Show.class);

  /**
   * Returns this show's counterpart in another editing context. A null lookup result becomes an
   * IllegalStateException instead of a null return.
   */
  @Override
  public Show localInstanceIn(EOEditingContext editingContext) {
    Show localInstance = (Show)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }

  public Boolean running() {
    return (Boolean)storedValueForKey(_Show.RUNNING_KEY);
  }

  /**
   * Reads the current value only for the debug trace, then stores the new one. A null value is
   * stored as is.
   */
  public void setRunning(Boolean value) {
    if (_Show.LOG.isDebugEnabled()) {
      _Show.LOG.debug( "updating running from " + running() + " to " + value);
    }
    takeStoredValueForKey(value, _Show.RUNNING_KEY);
  }

  public String showName() {
    return (String)storedValueForKey(_Show.SHOW_NAME_KEY);
  }

  public void setShowName(String value) {
    if (_Show.LOG.isDebugEnabled()) {
      _Show.LOG.debug( "updating showName from " + showName() + " to " + value);
    }
    takeStoredValueForKey(value, _Show.SHOW_NAME_KEY);
  }

  /**
   * Returns the relationship array as this object currently holds it, unfiltered and unsorted.
   */
  public NSArray<com.seldetra.model.Book> books() {
    return (NSArray<com.seldetra.model.Book>)storedValueForKey(_Show.BOOKS_KEY);
  }

  /**
   * In-memory shortcut. It filters the array already held and never queries the database.
   */
  public NSArray<com.seldetra.model.Book> books(EOQualifier qualifier) {
    return books(qualifier, null, false);
  }

  public NSArray<com.seldetra.model.Book> books(EOQualifier qualifier, boolean fetch) {
    return books(qualifier, null, fetch);
  }

  /**
   * With fetch true, the books are read from the database through Book.fetchBooks in this show's
   * editing context. With fetch false, the array already held is filtered and then sorted.
   */
  public NSArray<com.seldetra.model.Book> books(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<com.seldetra.model.Book> results;
    if (fetch) {
      // Restricts the fetch to books whose show is this object. For example, with caller qualifier
      // q the final condition is q AND show = this.
      EOQualifier inverseQualifier = new EOKeyValueQualifier(com.seldetra.model.Book.SHOW_KEY, EOQualifier.QualifierOperatorEqual, this);

      EOQualifier fullQualifier;
      // A null caller qualifier leaves the inverse condition alone. Otherwise both conditions must
      // hold through an EOAndQualifier.
      if (qualifier == null) {
        fullQualifier = inverseQualifier;
      }
      else {
        NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
        qualifiers.addObject(qualifier);
        qualifiers.addObject(inverseQualifier);
        fullQualifier = new EOAndQualifier(qualifiers);
      }

      results = com.seldetra.model.Book.fetchBooks(editingContext(), fullQualifier, sortOrderings);
    }
    else {
      // Filtering and sorting produce new arrays, so the relationship array itself is not
      // reordered. With both qualifier and sortOrderings null, the held array is returned
      // unchanged.
      results = books();
      if (qualifier != null) {
        results = (NSArray<com.seldetra.model.Book>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<com.seldetra.model.Book>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  /**
   * Adds to this side only. The book's own show is not set here.
   */
  public void addToBooks(com.seldetra.model.Book object) {
    includeObjectIntoPropertyWithKey(object, _Show.BOOKS_KEY);
  }

  public void removeFromBooks(com.seldetra.model.Book object) {
    excludeObjectFromPropertyWithKey(object, _Show.BOOKS_KEY);
  }

  /**
   * Use this to link a book. If the framework keeps inverses in step, the one-side add is enough.
   * Otherwise both sides are updated explicitly.
   */
  public void addToBooksRelationship(com.seldetra.model.Book object) {
    if (_Show.LOG.isDebugEnabled()) {
      _Show.LOG.debug("adding " + object + " to books relationship");
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      addToBooks(object);
    } else {
      addObjectToBothSidesOfRelationshipWithKey(object, _Show.BOOKS_KEY);
    }
  }

  /**
   * Mirrors addToBooksRelationship for unlinking. The book itself stays in the editing context and
   * is not deleted.
   */
  public void removeFromBooksRelationship(com.seldetra.model.Book object) {
    if (_Show.LOG.isDebugEnabled()) {
      _Show.LOG.debug("removing " + object + " from books relationship");
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromBooks(object);
    } else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, _Show.BOOKS_KEY);
    }
  }

  /**
   * Creates a Book in this show's editing context through its class description and inserts it.
   * Only then is it linked on both sides, so the link refers to an object the context already
   * tracks. The entity name is a literal, not a key constant.
   */
  public com.seldetra.model.Book createBooksRelationship() {
    EOEnterpriseObject eo = EOClassDescription.classDescriptionForEntityName("Book").createInstanceWithEditingContext(editingContext(), null);
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey((EOEnterpriseObject)eo, _Show.BOOKS_KEY);
    return (com.seldetra.model.Book) eo;
  }

  /**
   * Unlinks the book on both sides before deleting it from the editing context. The deletion
   * reaches the database only when that context is saved.
   */
  public void deleteBooksRelationship(com.seldetra.model.Book object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, _Show.BOOKS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllBooksRelationships() {
    // Iterates over an immutable copy, because each deleteBooksRelationship call removes an
    // element from books(). Without the copy, the array being enumerated would change during the
    // loop.
    Enumeration<com.seldetra.model.Book> objects = books().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deleteBooksRelationship(objects.nextElement());
    }
  }

  public NSArray<com.seldetra.model.Event> events() {
    return (NSArray<com.seldetra.model.Event>)storedValueForKey(_Show.EVENTS_KEY);
  }

  public NSArray<com.seldetra.model.Event> events(EOQualifier qualifier) {
    return events(qualifier, null, false);
  }

  public NSArray<com.seldetra.model.Event> events(EOQualifier qualifier, boolean fetch) {
    return events(qualifier, null, fetch);
  }

  /**
   * Same choice between in-memory filtering and a database fetch as the books variant. Here it is
   * keyed on Event.SHOW_KEY and fetched through Event.fetchEvents.
   */
  public NSArray<com.seldetra.model.Event> events(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<com.seldetra.model.Event> results;
    if (fetch) {
      EOQualifier inverseQualifier = new EOKeyValueQualifier(com.seldetra.model.Event.SHOW_KEY, EOQualifier.QualifierOperatorEqual, this);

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

      results = com.seldetra.model.Event.fetchEvents(editingContext(), fullQualifier, sortOrderings);
    }
    else {
      results = events();
      if (qualifier != null) {
        results = (NSArray<com.seldetra.model.Event>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<com.seldetra.model.Event>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  public void addToEvents(com.seldetra.model.Event object) {
    includeObjectIntoPropertyWithKey(object, _Show.EVENTS_KEY);
  }

  public void removeFromEvents(com.seldetra.model.Event object) {
    excludeObjectFromPropertyWithKey(object, _Show.EVENTS_KEY);
  }

  /**
   * Links an event on both sides, either through the framework's inverse updating or explicitly.
   */
  public void addToEventsRelationship(com.seldetra.model.Event object) {
    if (_Show.LOG.isDebugEnabled()) {
      _Show.LOG.debug("adding " + object + " to events relationship");
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      addToEvents(object);
    } else {
      addObjectToBothSidesOfRelationshipWithKey(object, _Show.EVENTS_KEY);
    }
  }

  public void removeFromEventsRelationship(com.seldetra.model.Event object) {
    if (_Show.LOG.isDebugEnabled()) {
      _Show.LOG.debug("removing " + object + " from events relationship");
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromEvents(object);
    } else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, _Show.EVENTS_KEY);
    }
  }

  /**
   * Creates and inserts an Event in this show's context, then links it on both sides, in the same
   * order as createBooksRelationship.
   */
  public com.seldetra.model.Event createEventsRelationship() {
    EOEnterpriseObject eo = EOClassDescription.classDescriptionForEntityName("Event").createInstanceWithEditingContext(editingContext(), null);
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey((EOEnterpriseObject)eo, _Show.EVENTS_KEY);
    return (com.seldetra.model.Event) eo;
  }

  /**
   * Unlinks the event first and then deletes it, so the show no longer lists an object that is
   * marked deleted.
   */
  public void deleteEventsRelationship(com.seldetra.model.Event object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, _Show.EVENTS_KEY);
    editingContext().deleteObject(object);
  }

  /**
   * Copies the array before looping, for the same reason as deleteAllBooksRelationships.
   */
  public void deleteAllEventsRelationships() {
    Enumeration<com.seldetra.model.Event> objects = events().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deleteEventsRelationship(objects.nextElement());
    }
  }

  public NSArray<com.seldetra.model.PersonShow> personShows() {
    return (NSArray<com.seldetra.model.PersonShow>)storedValueForKey(_Show.PERSON_SHOWS_KEY);
  }

  public NSArray<com.seldetra.model.PersonShow> personShows(EOQualifier qualifier) {
    return personShows(qualifier, null, false);
  }

  public NSArray<com.seldetra.model.PersonShow> personShows(EOQualifier qualifier, boolean fetch) {
    return personShows(qualifier, null, fetch);
  }

  /**
   * Same pattern for link rows. With fetch true it matches PersonShow rows whose show is this
   * object, using PersonShow.fetchPersonShows.
   */
  public NSArray<com.seldetra.model.PersonShow> personShows(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<com.seldetra.model.PersonShow> results;
    if (fetch) {
      EOQualifier inverseQualifier = new EOKeyValueQualifier(com.seldetra.model.PersonShow.SHOW_KEY, EOQualifier.QualifierOperatorEqual, this);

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

      results = com.seldetra.model.PersonShow.fetchPersonShows(editingContext(), fullQualifier, sortOrderings);
    }
    else {
      results = personShows();
      if (qualifier != null) {
        results = (NSArray<com.seldetra.model.PersonShow>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<com.seldetra.model.PersonShow>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  public void addToPersonShows(com.seldetra.model.PersonShow object) {
    includeObjectIntoPropertyWithKey(object, _Show.PERSON_SHOWS_KEY);
  }

  public void removeFromPersonShows(com.seldetra.model.PersonShow object) {
    excludeObjectFromPropertyWithKey(object, _Show.PERSON_SHOWS_KEY);
  }

  /**
   * Adds a link row to both sides, so the row's show becomes this object.
   */
  public void addToPersonShowsRelationship(com.seldetra.model.PersonShow object) {
    if (_Show.LOG.isDebugEnabled()) {
      _Show.LOG.debug("adding " + object + " to personShows relationship");
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      addToPersonShows(object);
    } else {
      addObjectToBothSidesOfRelationshipWithKey(object, _Show.PERSON_SHOWS_KEY);
    }
  }

  public void removeFromPersonShowsRelationship(com.seldetra.model.PersonShow object) {
    if (_Show.LOG.isDebugEnabled()) {
      _Show.LOG.debug("removing " + object + " from personShows relationship");
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromPersonShows(object);
    } else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, _Show.PERSON_SHOWS_KEY);
    }
  }

  /**
   * Creates a link row with neither person nor show set, then attaches it to this show on both
   * sides. Its person link is left unset here.
   */
  public com.seldetra.model.PersonShow createPersonShowsRelationship() {
    EOEnterpriseObject eo = EOClassDescription.classDescriptionForEntityName("PersonShow").createInstanceWithEditingContext(editingContext(), null);
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey((EOEnterpriseObject)eo, _Show.PERSON_SHOWS_KEY);
    return (com.seldetra.model.PersonShow) eo;
  }

  /**
   * Unlinks the row from this show, then deletes it from the editing context. Its person link is
   * not touched before the delete.
   */
  public void deletePersonShowsRelationship(com.seldetra.model.PersonShow object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, _Show.PERSON_SHOWS_KEY);
    editingContext().deleteObject(object);
  }

  /**
   * Deletes every link row for this show, looping over a copy because each deletion shrinks
   * personShows().
   */
  public void deleteAllPersonShowsRelationships() {
    Enumeration<com.seldetra.model.PersonShow> objects = personShows().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deletePersonShowsRelationship(objects.nextElement());
    }
  }

  /**
   * Inserts a new show into the given context and sets both attributes through the logging
   * setters, so each assignment can appear in the debug trace.
   */
  public static Show createShow(EOEditingContext editingContext, Boolean running, String showName) {
    Show eo = (Show) EOUtilities.createAndInsertInstance(editingContext, _Show.ENTITY_NAME);    
		eo.setRunning(running);
		eo.setShowName(showName);
    return eo;
  }

  /**
   * Returns a fetch specification for this entity with no qualifier and no sort orderings.
   */
  public static ERXFetchSpecification<Show> fetchSpec() {
    return new ERXFetchSpecification<Show>(_Show.ENTITY_NAME, null, null, false, true, null);
  }

  public static NSArray<Show> fetchAllShows(EOEditingContext editingContext) {
    return _Show.fetchAllShows(editingContext, null);
  }

  public static NSArray<Show> fetchAllShows(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return _Show.fetchShows(editingContext, null, sortOrderings);
  }

  public static NSArray<Show> fetchShows(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<Show> fetchSpec = new ERXFetchSpecification<Show>(_Show.ENTITY_NAME, qualifier, sortOrderings);
    // A deep fetch also returns rows of any sub-entities of this entity.
    fetchSpec.setIsDeep(true);
    NSArray<Show> eoObjects = fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  /**
   * Wraps a single key and value in an equality qualifier. For example, showName with value n
   * becomes showName = n.
   */
  public static Show fetchShow(EOEditingContext editingContext, String keyName, Object value) {
    return _Show.fetchShow(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  public static Show fetchShow(EOEditingContext editingContext, EOQualifier qualifier) {
    NSArray<Show> eoObjects = _Show.fetchShows(editingContext, qualifier, null);
    Show eoObject;
    // With no match the result is null, with one match the result is that show, and with two or
    // more an IllegalStateException is thrown. For example, a qualifier running = true with three
    // running shows throws.
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    }
    else if (count == 1) {
      eoObject = (Show)eoObjects.objectAtIndex(0);
    }
    else {
      throw new IllegalStateException("There was more than one Show that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static Show fetchRequiredShow(EOEditingContext editingContext, String keyName, Object value) {
    return _Show.fetchRequiredShow(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Adds a NoSuchElementException for the no-match case. Multiple matches still throw
   * IllegalStateException from fetchShow.
   */
  public static Show fetchRequiredShow(EOEditingContext editingContext, EOQualifier qualifier) {
    Show eoObject = _Show.fetchShow(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("There was no Show that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  /**
   * Static, null-tolerant form. A null eo gives null, and a non-null eo without a counterpart in
   * editingContext throws.
   */
  public static Show localInstanceIn(EOEditingContext editingContext, Show eo) {
    Show localInstance = (eo == null) ? null : (Show)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }
}
