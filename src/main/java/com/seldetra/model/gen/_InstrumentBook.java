/*
 * Gives an InstrumentBook record typed access to its two to-one links, book and instrument, and
 * adds static create, fetch and local-instance helpers that work over an EOEditingContext. The
 * relationship setters go through ERXGenericRecord: when its automatic inverse updating is on, a
 * plain stored-value write is used, and otherwise an explicit add or remove updates both sides of
 * the link. The fetch helpers are layered. The all and single-object forms delegate to
 * fetchInstrumentBooks, which runs a deep ERXFetchSpecification, and the required forms wrap the
 * single-object form with a not-found check.
 */
package com.seldetra.model.gen;

import com.seldetra.model.InstrumentBook;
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
 * Abstract base that holds the entity's keys and accessors; every cast and factory here returns
 * the concrete InstrumentBook type.
 */
@SuppressWarnings("all")
public abstract class _InstrumentBook extends  ERXGenericRecord {
  public static final String ENTITY_NAME = "InstrumentBook";
  /**
   * Typed keys for building qualifiers and orderings; the String key constants below are taken
   * from these, so each key name is written in one place.
   */
  public static final ERXKey<com.seldetra.model.Book> BOOK = new ERXKey<com.seldetra.model.Book>("book");
  public static final ERXKey<com.seldetra.model.Instrument> INSTRUMENT = new ERXKey<com.seldetra.model.Instrument>("instrument");
  public static final String BOOK_KEY = BOOK.key();
  public static final String INSTRUMENT_KEY = INSTRUMENT.key();
  
  /**
   * Used only to log relationship reassignments at debug level.
   */
  private static Logger LOG = Logger.getLogger(_InstrumentBook.class);
  
  /**
   * Looks up this record's counterpart in the given context through EOUtilities; a null lookup
   * result becomes an IllegalStateException instead of being returned.
   */
  public InstrumentBook localInstanceIn(EOEditingContext editingContext) {
    InstrumentBook localInstance = (InstrumentBook)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }
  
  public com.seldetra.model.Book book() {
    return (com.seldetra.model.Book)storedValueForKey(_InstrumentBook.BOOK_KEY);
  }
  
  public void setBook(com.seldetra.model.Book value) {
    takeStoredValueForKey(value, _InstrumentBook.BOOK_KEY);
  }

  /**
   * Chooses one of three paths. With inverse updating on, setBook alone runs. With it off and
   * value null, the current book, if any, is unlinked from both sides, so clearing an already
   * empty link does nothing. Otherwise value is added to both sides of the book relationship.
   */
  public void setBookRelationship(com.seldetra.model.Book value) {
    if (_InstrumentBook.LOG.isDebugEnabled()) {
    	_InstrumentBook.LOG.debug("updating book from " + book() + " to " + value);
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setBook(value);
    } else if (value == null) {
    	com.seldetra.model.Book oldValue = book();
    	if (oldValue != null) {
        	removeObjectFromBothSidesOfRelationshipWithKey(oldValue, _InstrumentBook.BOOK_KEY);
      	}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, _InstrumentBook.BOOK_KEY);
    }
  }
  public com.seldetra.model.Instrument instrument() {
    return (com.seldetra.model.Instrument)storedValueForKey(_InstrumentBook.INSTRUMENT_KEY);
  }
  
  public void setInstrument(com.seldetra.model.Instrument value) {
    takeStoredValueForKey(value, _InstrumentBook.INSTRUMENT_KEY);
  }

  /**
   * Same three-way choice as setBookRelationship, applied to the instrument key.
   */
  public void setInstrumentRelationship(com.seldetra.model.Instrument value) {
    if (_InstrumentBook.LOG.isDebugEnabled()) {
    	_InstrumentBook.LOG.debug("updating instrument from " + instrument() + " to " + value);
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setInstrument(value);
    } else if (value == null) {
    	com.seldetra.model.Instrument oldValue = instrument();
    	if (oldValue != null) {
        	removeObjectFromBothSidesOfRelationshipWithKey(oldValue, _InstrumentBook.INSTRUMENT_KEY);
      	}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, _InstrumentBook.INSTRUMENT_KEY);
    }
  }
  
  /**
   * Inserts a new record into the context and links both ends through the relationship setters
   * rather than the raw setters, so the inverse sides are handled too.
   */
  public static InstrumentBook createInstrumentBook(EOEditingContext editingContext, com.seldetra.model.Book book, com.seldetra.model.Instrument instrument) {
    InstrumentBook eo = (InstrumentBook) EOUtilities.createAndInsertInstance(editingContext, _InstrumentBook.ENTITY_NAME);    
    eo.setBookRelationship(book);
    eo.setInstrumentRelationship(instrument);
    return eo;
  }
  /**
   * Arguments are: no qualifier, no sort orderings, not distinct, deep, no hints.
   */
  public static ERXFetchSpecification<InstrumentBook> fetchSpec() {
    return new ERXFetchSpecification<InstrumentBook>(_InstrumentBook.ENTITY_NAME, null, null, false, true, null);
  }

  public static NSArray<InstrumentBook> fetchAllInstrumentBooks(EOEditingContext editingContext) {
    return _InstrumentBook.fetchAllInstrumentBooks(editingContext, null);
  }

  public static NSArray<InstrumentBook> fetchAllInstrumentBooks(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return _InstrumentBook.fetchInstrumentBooks(editingContext, null, sortOrderings);
  }

  /**
   * Every fetch helper below ends here. setIsDeep(true) also returns rows of any sub-entity of
   * InstrumentBook. A null qualifier matches all rows, and null orderings leave the order
   * unspecified.
   */
  public static NSArray<InstrumentBook> fetchInstrumentBooks(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<InstrumentBook> fetchSpec = new ERXFetchSpecification<InstrumentBook>(_InstrumentBook.ENTITY_NAME, qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    NSArray<InstrumentBook> eoObjects = fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  public static InstrumentBook fetchInstrumentBook(EOEditingContext editingContext, String keyName, Object value) {
    return _InstrumentBook.fetchInstrumentBook(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Expects at most one match. Zero matches give null and one gives that record. Two or more throw
   * IllegalStateException, for example a qualifier on book alone when two instruments share that
   * book.
   */
  public static InstrumentBook fetchInstrumentBook(EOEditingContext editingContext, EOQualifier qualifier) {
    InstrumentBook eoObject;
    NSArray<InstrumentBook> eoObjects = _InstrumentBook.fetchInstrumentBooks(editingContext, qualifier, null);
    int count = eoObjects.count();
    if (count == 0) {
    	eoObject = null;
    } else if (count == 1) {
    	eoObject = (InstrumentBook)eoObjects.objectAtIndex(0);
    } else {
    	throw new IllegalStateException("There was more than one InstrumentBook that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static InstrumentBook fetchRequiredInstrumentBook(EOEditingContext editingContext, String keyName, Object value) {
  	return _InstrumentBook.fetchRequiredInstrumentBook(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * A missing match throws NoSuchElementException, and several matches still throw
   * IllegalStateException from the inner call.
   */
  public static InstrumentBook fetchRequiredInstrumentBook(EOEditingContext editingContext, EOQualifier qualifier) {
  	InstrumentBook eoObject = _InstrumentBook.fetchInstrumentBook(editingContext, qualifier);
  	if (eoObject == null) {
  		throw new NoSuchElementException("There was no InstrumentBook that matched the qualifier '" + qualifier + "'.");
  	}
  	return eoObject;
  }
  
  /**
   * Null-tolerant static form: a null eo returns null without a lookup, while a non-null eo whose
   * lookup comes back null throws IllegalStateException.
   */
  public static InstrumentBook localInstanceIn(EOEditingContext editingContext, InstrumentBook eo) {
    InstrumentBook localInstance = (eo == null) ? null : (InstrumentBook)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }
}
