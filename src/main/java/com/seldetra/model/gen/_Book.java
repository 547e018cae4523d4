/*
 * Base class for Book records held in an editing context, with typed access to the title and
 * retired flag, the to-one show relationship and three to-many relationships: event books,
 * instrument books and person books. Each to-many relationship gets the same set of members: a raw
 * read, a filtered and sorted read that works either in memory or by fetching, plain add and
 * remove, relationship add and remove that keep both sides in step, and create and delete helpers
 * that also insert or delete the related object in this book's editing context. Static helpers
 * create, fetch, localize and copy Books, and the ERXKey constants let callers build qualifiers
 * such as Book.IS_RETIRED.eq(false).
 */
package com.seldetra.model.gen;

import com.seldetra.model.Book;
import com.seldetra.model.EventBook;
import com.seldetra.model.InstrumentBook;
import com.seldetra.model.PersonBook;
import com.seldetra.model.Show;
import com.webobjects.eoaccess.EOUtilities;
import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOGlobalID;
import com.webobjects.eocontrol.EOKeyValueQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import er.extensions.eof.ERXCopyable;
import er.extensions.eof.ERXEOControlUtilities;
import er.extensions.eof.ERXFetchSpecification;
import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXKey;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.apache.log4j.Logger;

/**
 * Declared abstract, so records are Book instances; the many casts to Book below depend on the
 * entity producing that class.
 */
public abstract class _Book extends ERXGenericRecord implements ERXCopyable<Book> {
  public static final String ENTITY_NAME = "Book";
  public static final ERXKey<String> BOOK_TITLE = new ERXKey<String>("bookTitle");
  public static final ERXKey<Boolean> IS_RETIRED = new ERXKey<Boolean>("isRetired");
  public static final ERXKey<EventBook> EVENT_BOOKS = new ERXKey<EventBook>("eventBooks");
  public static final ERXKey<InstrumentBook> INSTRUMENT_BOOKS = new ERXKey<InstrumentBook>("instrumentBooks");
  public static final ERXKey<PersonBook> PERSON_BOOKS = new ERXKey<PersonBook>("personBooks");
  public static final ERXKey<Show> SHOW = new ERXKey<Show>("show");
  /**
   * The string keys are taken from the ERXKey constants, so the typed and plain forms of each key
   * always carry the same name.
   */
  public static final String BOOK_TITLE_KEY = BOOK_TITLE.key();
  public static final String IS_RETIRED_KEY = IS_RETIRED.key();
  public static final String EVENT_BOOKS_KEY = EVENT_BOOKS.key();
  public static final String INSTRUMENT_BOOKS_KEY = INSTRUMENT_BOOKS.key();
  public static final String PERSON_BOOKS_KEY = PERSON_BOOKS.key();
  public static final String SHOW_KEY = SHOW.key();

  /**
   * Used only for debug messages in the setters and relationship methods.
   */
  private static Logger LOG = Logger.getLogger(_Book.class);

  @Override
  public Book localInstanceIn(EOEditingContext editingContext) {
    Book localInstance = (Book)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }

  public String bookTitle() {
    // Returns whatever value is stored for the key, which is null if the title was never set.
    return (String) storedValueForKey(_Book.BOOK_TITLE_KEY);
  }

  public void setBookTitle(String value) {
    // The debug check skips building the message when debug logging is off; the message reads the
    // old title, so it has to run before the new value is stored.
    if (_Book.LOG.isDebugEnabled()) {
    	_Book.LOG.debug( "updating bookTitle from " + bookTitle() + " to " + value);
    }
    takeStoredValueForKey(value, _Book.BOOK_TITLE_KEY);
  }

  /**
   * Returns a Boolean wrapper, so an unset flag comes back as null rather than false.
   */
  public Boolean isRetired() {
    return (Boolean) storedValueForKey(_Book.IS_RETIRED_KEY);
  }

  public void setIsRetired(Boolean value) {
    if (_Book.LOG.isDebugEnabled()) {
    	_Book.LOG.debug( "updating isRetired from " + isRetired() + " to " + value);
    }
    takeStoredValueForKey(value, _Book.IS_RETIRED_KEY);
  }

  public Show show() {
    return (Show)storedValueForKey(_Book.SHOW_KEY);
  }
  
  /**
   * Sets only this side of the relationship; setShowRelationship is the variant that also deals
   * with the inverse side.
   */
  public void setShow(Show value) {
    takeStoredValueForKey(value, _Book.SHOW_KEY);
  }

  public void setShowRelationship(Show value) {
    if (_Book.LOG.isDebugEnabled()) {
      _Book.LOG.debug("updating show from " + show() + " to " + value);
    }
    // When the framework's inverse updater is on, it keeps the other side in step itself, so a
    // plain set is enough; otherwise both sides are edited explicitly below.
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      setShow(value);
    } else {
      // Null means detach: the current show, if there is one, is removed from both sides, and with
      // no current show nothing changes.
      if (value == null) {
        Show oldValue = show();
        if (oldValue != null) {
          removeObjectFromBothSidesOfRelationshipWithKey(oldValue, SHOW_KEY);
        }
      } else {
        addObjectToBothSidesOfRelationshipWithKey(value, SHOW_KEY);
      }
    }
  }
  
  /**
   * Returns the relationship array as currently held for this book, with no filtering or sorting.
   */
  public NSArray<EventBook> eventBooks() {
    return (NSArray<EventBook>)storedValueForKey(_Book.EVENT_BOOKS_KEY);
  }
  
  /**
   * Shorthand for an in-memory filter with no sorting.
   */
  public NSArray<EventBook> eventBooks(EOQualifier qualifier) {
    return eventBooks(qualifier, null, false);
  }
  
  public NSArray<EventBook> eventBooks(EOQualifier qualifier, boolean fetch) {
    return eventBooks(qualifier, null, fetch);
  }

  /**
   * With fetch true, the related rows are fetched with the caller's qualifier ANDed with book
   * equal to this object; with fetch false, the already-held array is filtered and then sorted in
   * memory. For example, a null qualifier, null sortings and fetch false return eventBooks()
   * unchanged.
   */
  public NSArray<EventBook> eventBooks(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<EventBook> results;
    if (fetch) {
      // Limits the fetch to EventBooks whose book is this object, so the fetch cannot return rows
      // belonging to other books.
      EOQualifier inverseQualifier = new EOKeyValueQualifier(EventBook.BOOK_KEY, EOQualifier.QualifierOperatorEqual, this);
      EOQualifier fullQualifier;
      if (qualifier == null) {
        fullQualifier = inverseQualifier;
      } else {
        NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
        qualifiers.addObject(qualifier);
        qualifiers.addObject(inverseQualifier);
        // The caller's qualifier and the inverse qualifier must both hold for a row to be
        // returned.
        fullQualifier = new EOAndQualifier(qualifiers);
      }
      results = EventBook.fetchEventBooks(editingContext(), fullQualifier, sortOrderings);
    } else {
      results = eventBooks();
      if (qualifier != null) {
        // Filtering and sorting produce new arrays, so the held relationship array is left as it
        // was.
        results = (NSArray<EventBook>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<EventBook>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  /**
   * Changes only this side of the relationship and does no inverse handling.
   */
  public void addToEventBooks(EventBook object) {
    includeObjectIntoPropertyWithKey(object, _Book.EVENT_BOOKS_KEY);
  }

  public void removeFromEventBooks(EventBook object) {
    excludeObjectFromPropertyWithKey(object, _Book.EVENT_BOOKS_KEY);
  }

  /**
   * Follows the same inverse-updater choice as setShowRelationship, but for adding to the to-many
   * side.
   */
  public void addToEventBooksRelationship(EventBook object) {
    if (_Book.LOG.isDebugEnabled()) {
      _Book.LOG.debug("adding " + object + " to eventBooks relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      addToEventBooks(object);
    } else {
      addObjectToBothSidesOfRelationshipWithKey(object, EVENT_BOOKS_KEY);
    }
  }

  public void removeFromEventBooksRelationship(EventBook object) {
    if (_Book.LOG.isDebugEnabled()) {
      _Book.LOG.debug("removing " + object + " from eventBooks relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromEventBooks(object);
    } else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, EVENT_BOOKS_KEY);
    }
  }
  
  /**
   * The new EventBook is created from its entity's class description and inserted into this book's
   * editing context before it is linked, so both objects sit in the same context.
   */
  public EventBook createEventBooksRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("EventBook");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, EVENT_BOOKS_KEY);
    return (EventBook) eo;
  }
  
  /**
   * Unlinks from both sides first, then marks the EventBook for deletion in the editing context.
   */
  public void deleteEventBooksRelationship(EventBook object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, EVENT_BOOKS_KEY);
    editingContext().deleteObject(object);
  }
  
  public void deleteAllEventBooksRelationships() {
    // Iterates over an immutable clone because each deletion removes the object from the live
    // relationship array, which would otherwise change under the enumeration.
    Enumeration<EventBook> objects = eventBooks().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deleteEventBooksRelationship(objects.nextElement());
    }
  }

  /**
   * Raw instrument-book array, the counterpart of eventBooks() for this relationship.
   */
  public NSArray<InstrumentBook> instrumentBooks() {
    return (NSArray<InstrumentBook>)storedValueForKey(_Book.INSTRUMENT_BOOKS_KEY);
  }
  
  public NSArray<InstrumentBook> instrumentBooks(EOQualifier qualifier) {
    return instrumentBooks(qualifier, null, false);
  }
  
  public NSArray<InstrumentBook> instrumentBooks(EOQualifier qualifier, boolean fetch) {
    return instrumentBooks(qualifier, null, fetch);
  }

  /**
   * Same choice between an in-memory filter and a fetch as the eventBooks variant, with the
   * inverse qualifier matching InstrumentBook.BOOK_KEY against this book.
   */
  public NSArray<InstrumentBook> instrumentBooks(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<InstrumentBook> results;
    if (fetch) {
      EOQualifier inverseQualifier = new EOKeyValueQualifier(InstrumentBook.BOOK_KEY, EOQualifier.QualifierOperatorEqual, this);
      EOQualifier fullQualifier;
      if (qualifier == null) {
        fullQualifier = inverseQualifier;
      } else {
        NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
        qualifiers.addObject(qualifier);
        qualifiers.addObject(inverseQualifier);
        fullQualifier = new EOAndQualifier(qualifiers);
      }
      results = InstrumentBook.fetchInstrumentBooks(editingContext(), fullQualifier, sortOrderings);
    } else {
      results = instrumentBooks();
      if (qualifier != null) {
        results = (NSArray<InstrumentBook>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<InstrumentBook>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  /**
   * Touches only this side; addToInstrumentBooksRelationship is the one that can keep both sides
   * in step.
   */
  public void addToInstrumentBooks(InstrumentBook object) {
    includeObjectIntoPropertyWithKey(object, _Book.INSTRUMENT_BOOKS_KEY);
  }

  public void removeFromInstrumentBooks(InstrumentBook object) {
    excludeObjectFromPropertyWithKey(object, _Book.INSTRUMENT_BOOKS_KEY);
  }

  public void addToInstrumentBooksRelationship(InstrumentBook object) {
    if (_Book.LOG.isDebugEnabled()) {
      _Book.LOG.debug("adding " + object + " to instrumentBooks relationship");
    }
    // If the inverse updater is on, the plain add suffices; otherwise EOF edits both sides of the
    // link.
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      addToInstrumentBooks(object);
    } else {
      addObjectToBothSidesOfRelationshipWithKey(object, INSTRUMENT_BOOKS_KEY);
    }
  }

  public void removeFromInstrumentBooksRelationship(InstrumentBook object) {
    if (_Book.LOG.isDebugEnabled()) {
      _Book.LOG.debug("removing " + object + " from instrumentBooks relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromInstrumentBooks(object);
    } else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, INSTRUMENT_BOOKS_KEY);
    }
  }
  
  /**
   * Creates, inserts and links a new InstrumentBook in one step; it is saved only when the editing
   * context is saved.
   */
  public InstrumentBook createInstrumentBooksRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("InstrumentBook");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, INSTRUMENT_BOOKS_KEY);
    return (InstrumentBook) eo;
  }
  
  public void deleteInstrumentBooksRelationship(InstrumentBook object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, INSTRUMENT_BOOKS_KEY);
    editingContext().deleteObject(object);
  }
  
  public void deleteAllInstrumentBooksRelationships() {
    // Snapshot taken first so that removals during the loop do not affect the objects being
    // visited.
    Enumeration<InstrumentBook> objects = instrumentBooks().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deleteInstrumentBooksRelationship(objects.nextElement());
    }
  }

  public NSArray<PersonBook> personBooks() {
    return (NSArray<PersonBook>)storedValueForKey(_Book.PERSON_BOOKS_KEY);
  }
  
  public NSArray<PersonBook> personBooks(EOQualifier qualifier) {
    return personBooks(qualifier, null, false);
  }
  
  public NSArray<PersonBook> personBooks(EOQualifier qualifier, boolean fetch) {
    return personBooks(qualifier, null, fetch);
  }

  /**
   * Same in-memory versus fetched choice as the other to-many readers, with the inverse qualifier
   * on PersonBook.BOOK_KEY.
   */
  public NSArray<PersonBook> personBooks(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<PersonBook> results;
    if (fetch) {
      EOQualifier inverseQualifier = new EOKeyValueQualifier(PersonBook.BOOK_KEY, EOQualifier.QualifierOperatorEqual, this);
      EOQualifier fullQualifier;
      if (qualifier == null) {
        fullQualifier = inverseQualifier;
      } else {
        NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
        qualifiers.addObject(qualifier);
        qualifiers.addObject(inverseQualifier);
        fullQualifier = new EOAndQualifier(qualifiers);
      }
      results = PersonBook.fetchPersonBooks(editingContext(), fullQualifier, sortOrderings);
    } else {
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
    includeObjectIntoPropertyWithKey(object, _Book.PERSON_BOOKS_KEY);
  }

  public void removeFromPersonBooks(PersonBook object) {
    excludeObjectFromPropertyWithKey(object, _Book.PERSON_BOOKS_KEY);
  }

  /**
   * Same inverse-updater choice as the other relationship adders, applied to person books.
   */
  public void addToPersonBooksRelationship(PersonBook object) {
    if (_Book.LOG.isDebugEnabled()) {
      _Book.LOG.debug("adding " + object + " to personBooks relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      addToPersonBooks(object);
    } else {
      addObjectToBothSidesOfRelationshipWithKey(object, PERSON_BOOKS_KEY);
    }
  }

  public void removeFromPersonBooksRelationship(PersonBook object) {
    if (_Book.LOG.isDebugEnabled()) {
      _Book.LOG.debug("removing " + object + " from personBooks relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromPersonBooks(object);
    } else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, PERSON_BOOKS_KEY);
    }
  }
  
  /**
   * Creates, inserts and links a new PersonBook in this book's editing context and returns it.
   */
  public PersonBook createPersonBooksRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("PersonBook");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, PERSON_BOOKS_KEY);
    return (PersonBook) eo;
  }
  
  /**
   * Unlinks before deleting, so this book's personBooks array no longer lists the deleted record.
   */
  public void deletePersonBooksRelationship(PersonBook object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, PERSON_BOOKS_KEY);
    editingContext().deleteObject(object);
  }
  
  public void deleteAllPersonBooksRelationships() {
    // Works over a copy of the array because each pass removes an object from the live
    // relationship.
    Enumeration<PersonBook> objects = personBooks().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deletePersonBooksRelationship(objects.nextElement());
    }
  }

  /**
   * Creates the Book and inserts it into the given context; the show is set through
   * setShowRelationship so its inverse is handled, and nothing is saved until the context is.
   */
  public static Book createBook(EOEditingContext editingContext, String bookTitle, Boolean isRetired, Show show) {
    Book eo = (Book) EOUtilities.createAndInsertInstance(editingContext, _Book.ENTITY_NAME);    
    eo.setBookTitle(bookTitle);
    eo.setIsRetired(isRetired);
    eo.setShowRelationship(show);
    return eo;
  }

  /**
   * Returns a spec with no qualifier or sort orderings that callers can refine before fetching.
   */
  public static ERXFetchSpecification<Book> fetchSpec() {
    return new ERXFetchSpecification<Book>(_Book.ENTITY_NAME, null, null, false, true, null);
  }
  
  /**
   * All Books, unsorted, fetched through fetchBooks.
   */
  public static NSArray<Book> fetchAllBooks(EOEditingContext editingContext) {
    return _Book.fetchAllBooks(editingContext, null);
  }
  
  public static NSArray<Book> fetchAllBooks(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return _Book.fetchBooks(editingContext, null, sortOrderings);
  }
  
  /**
   * isDeep set to true means sub-entities of Book are included in the results as well.
   */
  public static NSArray<Book> fetchBooks(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<Book> fetchSpec = new ERXFetchSpecification<Book>(_Book.ENTITY_NAME, qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    NSArray<Book> eoObjects = fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }
  
  /**
   * Builds a keyName equals value qualifier and applies the single-result rules of the qualifier
   * form.
   */
  public static Book fetchBook(EOEditingContext editingContext, String keyName, Object value) {
    return _Book.fetchBook(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }
  
  /**
   * Zero matches return null, one returns that Book, and two or more throw IllegalStateException;
   * for example, asking by bookTitle for a title shared by two books throws.
   */
  public static Book fetchBook(EOEditingContext editingContext, EOQualifier qualifier) {
    NSArray<Book> eoObjects = _Book.fetchBooks(editingContext, qualifier, null);
    Book eoObject;
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    } else if (count == 1) {
      eoObject = (Book)eoObjects.objectAtIndex(0);
    } else {
      throw new IllegalStateException("There was more than one Book that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }
  
  public static Book fetchRequiredBook(EOEditingContext editingContext, String keyName, Object value) {
    return _Book.fetchRequiredBook(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }
  
  /**
   * Turns the null result into NoSuchElementException; more than one match still throws
   * IllegalStateException from fetchBook.
   */
  public static Book fetchRequiredBook(EOEditingContext editingContext, EOQualifier qualifier) {
    Book eoObject = _Book.fetchBook(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("There was no Book that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }
  
  /**
   * A null argument returns null, while a non-null Book with no local instance in the target
   * context throws IllegalStateException.
   */
  public static Book localInstanceIn(EOEditingContext editingContext, Book eo) {
    Book localInstance = (eo == null) ? null : (Book) ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }

  /**
   * Returns a copy of this object.
   *
   * @return a copy of this object
   */
  @Override
  public Book copy() {
    // Starts from an empty dictionary of already-copied objects, so this copy shares no copied
    // objects with any other copy operation.
    Book copy = copy(new NSMutableDictionary<EOGlobalID, ERXCopyable<?>>());
    return copy;
  }

  /**
   * Returns a copy of this object.
   *
   * @param copiedObjects
   *            shared dictionary of already copied objects
   * @return a copy of this object
   */  
  @Override
  public Book copy(NSMutableDictionary<EOGlobalID, ERXCopyable<?>> copiedObjects) {
    // The dictionary maps global IDs to objects already copied in this operation, so an object
    // reached more than once is copied only once.
    Book copy = (Book) ERXCopyable.DefaultImplementation.copy(copiedObjects, (Book) this);
    return copy;
  }

  /**
   * Returns a duplicate of this object made from its model.
   *
   * @param copiedObjects
   *            shared dictionary of already copied objects
   * @return a duplicate of this object
   */
  @Override
  public Book duplicate(NSMutableDictionary<EOGlobalID, ERXCopyable<?>> copiedObjects) {
    // Builds the duplicate from the entity's model, sharing the same copied-objects dictionary.
    Book duplicate = (Book) ERXCopyable.Utility.modelCopy(copiedObjects, (Book) this);
    return duplicate;
  }
}
