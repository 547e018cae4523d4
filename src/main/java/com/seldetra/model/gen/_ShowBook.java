/*
 * Defines the persistent ShowBook record, which links one Book to one Show, on top of the Wonder
 * generic record. Instances read and write their two to-one relationships through key-value
 * storage under the string keys declared below, and the relationship setters choose between a
 * plain store and an update of both sides. The static helpers all funnel through fetchShowBooks,
 * which runs a deep fetch. The single-object variants then enforce at most one match, and the
 * required variants also enforce at least one.
 */
package com.seldetra.model.gen;

import com.seldetra.model.Book;
import com.seldetra.model.Show;
import com.seldetra.model.ShowBook;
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
 * Abstract base that the concrete ShowBook extends; the casts to ShowBook below rely on every
 * inserted or fetched instance being that subclass.
 */
public abstract class _ShowBook extends ERXGenericRecord {
	public static final String ENTITY_NAME = "ShowBook";

  /**
   * Typed keys for building qualifiers and orderings; the String keys below are derived from them
   * so both forms always name the same property.
   */
  public static final ERXKey<Book> BOOK = new ERXKey<Book>("book");
  public static final ERXKey<Show> SHOW = new ERXKey<Show>("show");

  // Relationship Keys
  public static final String BOOK_KEY = BOOK.key();
  public static final String SHOW_KEY = SHOW.key();

  /**
   * Used only for debug tracing of relationship changes.
   */
  private static Logger LOG = Logger.getLogger(_ShowBook.class);

  @Override
  public ShowBook localInstanceIn(EOEditingContext editingContext) {
    // A null local instance is treated as the object never having been saved, so it is reported by
    // exception instead of being returned.
    ShowBook localInstance = (ShowBook)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }

  public Book book() {
    return (Book)storedValueForKey(_ShowBook.BOOK_KEY);
  }

  public void setBook(Book value) {
    takeStoredValueForKey(value, BOOK_KEY);
  }

  /**
   * With the updater check true this is just a plain store. Otherwise a null value detaches the
   * current Book from both sides, and does nothing if there is none. A non-null value is attached
   * on both sides.
   */
  public void setBookRelationship(Book value) {
    if (_ShowBook.LOG.isDebugEnabled()) {
      _ShowBook.LOG.debug("updating book from " + book() + " to " + value);
    }
    if (InverseRelationshipUpdater.updateInverseRelationships()) {
      setBook(value);
    }
    else if (value == null) {
    	Book oldValue = book();
      if (oldValue != null) {
        removeObjectFromBothSidesOfRelationshipWithKey(oldValue, BOOK_KEY);
      }
    }
    else {
      addObjectToBothSidesOfRelationshipWithKey(value, BOOK_KEY);
    }
  }

  public Show show() {
    return (Show)storedValueForKey(_ShowBook.SHOW_KEY);
  }

  public void setShow(Show value) {
    takeStoredValueForKey(value, SHOW_KEY);
  }

  /**
   * Same decision as setBookRelationship, applied to the show key.
   */
  public void setShowRelationship(Show value) {
    if (_ShowBook.LOG.isDebugEnabled()) {
      _ShowBook.LOG.debug("updating show from " + show() + " to " + value);
    }
    if (InverseRelationshipUpdater.updateInverseRelationships()) {
      setShow(value);
    }
    else if (value == null) {
      Show oldValue = show();
      if (oldValue != null) {
        removeObjectFromBothSidesOfRelationshipWithKey(oldValue, SHOW_KEY);
      }
    }
    else {
      addObjectToBothSidesOfRelationshipWithKey(value, SHOW_KEY);
    }
  }
  

  /**
   * Creates and inserts a new ShowBook with the given book and show.
   * 
   * @param editingContext
   *          the EO editing context to create the object on
   * @return the new ShowBook
   */
  public static ShowBook createShowBook(EOEditingContext editingContext, Book book, Show show) {
    // The instance is inserted into the context before its relationships are set. Both go through
    // the Relationship setters so the inverse sides are handled as in later edits, and nothing is
    // saved until the context saves.
    ShowBook eo = (ShowBook) EOUtilities.createAndInsertInstance(editingContext, _ShowBook.ENTITY_NAME);    
    eo.setBookRelationship(book);
    eo.setShowRelationship(show);
    return eo;
  }

  public static ERXFetchSpecification<ShowBook> fetchSpec() {
    // Returns a specification with no qualifier and no sort orderings, for callers to refine
    // before fetching.
    return new ERXFetchSpecification<ShowBook>(_ShowBook.ENTITY_NAME, null, null, false, true, null);
  }
  
  public static NSArray<ShowBook> fetchAllShowBooks(EOEditingContext editingContext) {
    return _ShowBook.fetchAllShowBooks(editingContext, null);
  }

  public static NSArray<ShowBook> fetchAllShowBooks(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return _ShowBook.fetchShowBooks(editingContext, null, sortOrderings);
  }

  public static NSArray<ShowBook> fetchShowBooks(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<ShowBook> fetchSpec = new ERXFetchSpecification<ShowBook>(_ShowBook.ENTITY_NAME, qualifier, sortOrderings);
    // A deep fetch also returns instances of any sub-entities of ShowBook.
    fetchSpec.setIsDeep(true);
    NSArray<ShowBook> eoObjects = (NSArray<ShowBook>)fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  public static ShowBook fetchShowBook(EOEditingContext editingContext, String keyName, Object value) {
    // Wraps a single key equals value test, e.g. key "show" with a Show object matches links to
    // that show.
    return _ShowBook.fetchShowBook(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  public static ShowBook fetchShowBook(EOEditingContext editingContext, EOQualifier qualifier) {
    NSArray<ShowBook> eoObjects = _ShowBook.fetchShowBooks(editingContext, qualifier, null);
    ShowBook eoObject;
    // Zero matches yields null and one yields that object. Two or more throw, so callers never
    // silently get an arbitrary row.
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    }
    else if (count == 1) {
      eoObject = (ShowBook)eoObjects.objectAtIndex(0);
    }
    else {
      throw new IllegalStateException("There was more than one ShowBook that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static ShowBook fetchRequiredShowBook(EOEditingContext editingContext, String keyName, Object value) {
    return _ShowBook.fetchRequiredShowBook(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  public static ShowBook fetchRequiredShowBook(EOEditingContext editingContext, EOQualifier qualifier) {
    // Turns the null result of fetchShowBook into a NoSuchElementException; the more-than-one
    // exception passes through unchanged.
    ShowBook eoObject = _ShowBook.fetchShowBook(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("There was no ShowBook that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static ShowBook localInstanceIn(EOEditingContext editingContext, ShowBook eo) {
    // A null argument passes through as null. Only a non-null object with no local copy raises the
    // not-yet-committed error.
    ShowBook localInstance = (eo == null) ? null : (ShowBook)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }
}
