/*
 * Gives a PersonBook record an isPrimaryPlayer flag and to-one links to a Book and a Person, and
 * adds static create, fetch and local-instance helpers. Each link setter goes through
 * ERXGenericRecord: with automatic inverse updating on, a plain stored-value write is used, and
 * otherwise an explicit add or remove keeps the Book and Person sides in step. The fetch helpers
 * delegate to fetchPersonBooks, which runs a deep ERXFetchSpecification. The single and required
 * forms check the match count on top of it.
 */
package com.seldetra.model.gen;

import com.seldetra.model.PersonBook;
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
 * Abstract base holding keys and accessors; casts and factories here return the concrete
 * PersonBook type.
 */
@SuppressWarnings("all")
public abstract class _PersonBook extends  ERXGenericRecord {
  public static final String ENTITY_NAME = "PersonBook";
  /**
   * The flag is a boxed Boolean, so a stored null is possible and is a different value from false.
   */
  public static final ERXKey<Boolean> IS_PRIMARY_PLAYER = new ERXKey<Boolean>("isPrimaryPlayer");
  public static final ERXKey<com.seldetra.model.Book> BOOK = new ERXKey<com.seldetra.model.Book>("book");
  public static final ERXKey<com.seldetra.model.Person> PERSON = new ERXKey<com.seldetra.model.Person>("person");
  public static final String IS_PRIMARY_PLAYER_KEY = IS_PRIMARY_PLAYER.key();
  public static final String BOOK_KEY = BOOK.key();
  public static final String PERSON_KEY = PERSON.key();
  
  /**
   * Used only for debug-level logging of attribute and relationship changes.
   */
  private static Logger LOG = Logger.getLogger(_PersonBook.class);
  
  /**
   * Looks up this record in the given context and throws IllegalStateException instead of
   * returning null.
   */
  public PersonBook localInstanceIn(EOEditingContext editingContext) {
    PersonBook localInstance = (PersonBook)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }
  
  public Boolean isPrimaryPlayer() {
    return (Boolean)storedValueForKey(_PersonBook.IS_PRIMARY_PLAYER_KEY);
  }
  
  /**
   * The debug message reads the old flag before the write, and the guard keeps that read off the
   * normal path.
   */
  public void setIsPrimaryPlayer(Boolean value) {
    if (_PersonBook.LOG.isDebugEnabled()) {
    	_PersonBook.LOG.debug( "updating isPrimaryPlayer from " + isPrimaryPlayer() + " to " + value);
    }
    takeStoredValueForKey(value, _PersonBook.IS_PRIMARY_PLAYER_KEY);
  }

  public com.seldetra.model.Book book() {
    return (com.seldetra.model.Book)storedValueForKey(_PersonBook.BOOK_KEY);
  }
  
  public void setBook(com.seldetra.model.Book value) {
    takeStoredValueForKey(value, _PersonBook.BOOK_KEY);
  }

  /**
   * Chooses one of three paths. With inverse updating on, setBook alone runs. With it off and
   * value null, any current book is unlinked from both sides, and an already empty link is left as
   * is. Otherwise value is added to both sides.
   */
  public void setBookRelationship(com.seldetra.model.Book value) {
    if (_PersonBook.LOG.isDebugEnabled()) {
    	_PersonBook.LOG.debug("updating book from " + book() + " to " + value);
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setBook(value);
    } else if (value == null) {
    	com.seldetra.model.Book oldValue = book();
    	if (oldValue != null) {
        	removeObjectFromBothSidesOfRelationshipWithKey(oldValue, _PersonBook.BOOK_KEY);
      	}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, _PersonBook.BOOK_KEY);
    }
  }
  public com.seldetra.model.Person person() {
    return (com.seldetra.model.Person)storedValueForKey(_PersonBook.PERSON_KEY);
  }
  
  public void setPerson(com.seldetra.model.Person value) {
    takeStoredValueForKey(value, _PersonBook.PERSON_KEY);
  }

  /**
   * Same three-way choice as setBookRelationship, applied to the person key.
   */
  public void setPersonRelationship(com.seldetra.model.Person value) {
    if (_PersonBook.LOG.isDebugEnabled()) {
    	_PersonBook.LOG.debug("updating person from " + person() + " to " + value);
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setPerson(value);
    } else if (value == null) {
    	com.seldetra.model.Person oldValue = person();
    	if (oldValue != null) {
        	removeObjectFromBothSidesOfRelationshipWithKey(oldValue, _PersonBook.PERSON_KEY);
      	}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, _PersonBook.PERSON_KEY);
    }
  }
  
  /**
   * Sets the flag first and then links book and person through the relationship setters, so
   * inverse sides are handled. A null isPrimaryPlayer is stored as null.
   */
  public static PersonBook createPersonBook(EOEditingContext editingContext, Boolean isPrimaryPlayer, com.seldetra.model.Book book, com.seldetra.model.Person person) {
    PersonBook eo = (PersonBook) EOUtilities.createAndInsertInstance(editingContext, _PersonBook.ENTITY_NAME);    
    eo.setIsPrimaryPlayer(isPrimaryPlayer);
    eo.setBookRelationship(book);
    eo.setPersonRelationship(person);
    return eo;
  }
  /**
   * Arguments are: no qualifier, no sort orderings, not distinct, deep, no hints.
   */
  public static ERXFetchSpecification<PersonBook> fetchSpec() {
    return new ERXFetchSpecification<PersonBook>(_PersonBook.ENTITY_NAME, null, null, false, true, null);
  }

  public static NSArray<PersonBook> fetchAllPersonBooks(EOEditingContext editingContext) {
    return _PersonBook.fetchAllPersonBooks(editingContext, null);
  }

  public static NSArray<PersonBook> fetchAllPersonBooks(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return _PersonBook.fetchPersonBooks(editingContext, null, sortOrderings);
  }

  /**
   * Every fetch helper here ends in this method. The deep flag also returns rows of sub-entities,
   * and null orderings leave the order unspecified.
   */
  public static NSArray<PersonBook> fetchPersonBooks(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<PersonBook> fetchSpec = new ERXFetchSpecification<PersonBook>(_PersonBook.ENTITY_NAME, qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    NSArray<PersonBook> eoObjects = fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  public static PersonBook fetchPersonBook(EOEditingContext editingContext, String keyName, Object value) {
    return _PersonBook.fetchPersonBook(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Zero matches give null and one gives that record. Two or more throw IllegalStateException, for
   * example a qualifier on person alone for someone linked to two books.
   */
  public static PersonBook fetchPersonBook(EOEditingContext editingContext, EOQualifier qualifier) {
    PersonBook eoObject;
    NSArray<PersonBook> eoObjects = _PersonBook.fetchPersonBooks(editingContext, qualifier, null);
    int count = eoObjects.count();
    if (count == 0) {
    	eoObject = null;
    } else if (count == 1) {
    	eoObject = (PersonBook)eoObjects.objectAtIndex(0);
    } else {
    	throw new IllegalStateException("There was more than one PersonBook that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static PersonBook fetchRequiredPersonBook(EOEditingContext editingContext, String keyName, Object value) {
  	return _PersonBook.fetchRequiredPersonBook(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * A missing match throws NoSuchElementException, and several matches still throw
   * IllegalStateException from fetchPersonBook.
   */
  public static PersonBook fetchRequiredPersonBook(EOEditingContext editingContext, EOQualifier qualifier) {
  	PersonBook eoObject = _PersonBook.fetchPersonBook(editingContext, qualifier);
  	if (eoObject == null) {
  		throw new NoSuchElementException("There was no PersonBook that matched the qualifier '" + qualifier + "'.");
  	}
  	return eoObject;
  }
  
  /**
   * A null eo returns null without a lookup. A non-null eo whose lookup comes back null throws
   * IllegalStateException.
   */
  public static PersonBook localInstanceIn(EOEditingContext editingContext, PersonBook eo) {
    PersonBook localInstance = (eo == null) ? null : (PersonBook)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }
}
