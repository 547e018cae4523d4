/*
 * Gives the Instrument entity typed access to the attributes available and instrumentName, a
 * to-one instrumentFamily relationship, and the to-many relationships instrumentBooks and
 * personInstruments, plus static create and fetch helpers. Both to-many relationships offer the
 * same operations: read the stored array, filter it in memory or query the database, add or remove
 * on this side only or on both sides, create a linked child, and delete one or all children.
 * Relationship changes check InverseRelationshipUpdater at call time to pick between one-side and
 * two-side updates.
 */
package com.seldetra.model.gen;

import com.seldetra.model.Instrument;
import com.seldetra.model.InstrumentBook;
import com.seldetra.model.PersonInstrument;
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
public abstract class _Instrument extends ERXGenericRecord  {
  /**
   * Same text as the literal entity name used by createInstrument and the fetch specifications,
   * which do not read this constant.
   */
  public static final String ENTITY_NAME = "Instrument";

  // Attributes
  public static final ERXKey<Boolean> AVAILABLE = new ERXKey<Boolean>("available");
  public static final ERXKey<String> INSTRUMENT_NAME = new ERXKey<String>("instrumentName");
  // Relationships
  public static final ERXKey<com.seldetra.model.InstrumentBook> INSTRUMENT_BOOKS = new ERXKey<com.seldetra.model.InstrumentBook>("instrumentBooks");
  public static final ERXKey<com.seldetra.model.InstrumentFamily> INSTRUMENT_FAMILY = new ERXKey<com.seldetra.model.InstrumentFamily>("instrumentFamily");
  public static final ERXKey<com.seldetra.model.PersonInstrument> PERSON_INSTRUMENTS = new ERXKey<com.seldetra.model.PersonInstrument>("personInstruments");

  // Attributes
  public static final String AVAILABLE_KEY = AVAILABLE.key();
  public static final String INSTRUMENT_NAME_KEY = INSTRUMENT_NAME.key();
  // Relationships
  public static final String INSTRUMENT_BOOKS_KEY = INSTRUMENT_BOOKS.key();
  public static final String INSTRUMENT_FAMILY_KEY = INSTRUMENT_FAMILY.key();
  public static final String PERSON_INSTRUMENTS_KEY = PERSON_INSTRUMENTS.key();

  /**
   * Consulted only behind isDebugEnabled, so the old-value lookups and string building in the
   * setters are skipped when debug logging is off.
   */
  private static Logger LOG = Logger.getLogger(_Instrument.class);

  /**
   * Returns this instrument as registered in another editing context; a missing counterpart throws
   * IllegalStateException rather than returning null.
   */
  @Override
  public Instrument localInstanceIn(EOEditingContext editingContext) {
    Instrument localInstance = (Instrument)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }

  public Boolean available() {
    return (Boolean)storedValueForKey(AVAILABLE_KEY);
  }

  /**
   * Reads the current value only for the debug message, then stores the new one as given,
   * including null.
   */
  public void setAvailable(Boolean value) {
    if (_Instrument.LOG.isDebugEnabled()) {
    	_Instrument.LOG.debug( "updating available from " + available() + " to " + value);
    }
    takeStoredValueForKey(value, AVAILABLE_KEY);
  }

  public String instrumentName() {
    return (String)storedValueForKey(INSTRUMENT_NAME_KEY);
  }

  public void setInstrumentName(String value) {
    if (_Instrument.LOG.isDebugEnabled()) {
    	_Instrument.LOG.debug( "updating instrumentName from " + instrumentName() + " to " + value);
    }
    takeStoredValueForKey(value, INSTRUMENT_NAME_KEY);
  }

  public com.seldetra.model.InstrumentFamily instrumentFamily() {
    return (com.seldetra.model.InstrumentFamily)storedValueForKey(INSTRUMENT_FAMILY_KEY);
  }

  public void setInstrumentFamily(com.seldetra.model.InstrumentFamily value) {
    takeStoredValueForKey(value, INSTRUMENT_FAMILY_KEY);
  }

  /**
   * When updateInverseRelationships() is true, only this side is set; otherwise the family link is
   * changed on both sides explicitly. Null unlinks any current family from both sides and does
   * nothing if there is none.
   */
  public void setInstrumentFamilyRelationship(com.seldetra.model.InstrumentFamily value) {
    if (_Instrument.LOG.isDebugEnabled()) {
      _Instrument.LOG.debug("updating instrumentFamily from " + instrumentFamily() + " to " + value);
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        setInstrumentFamily(value);
    }
    else if (value == null) {
    		com.seldetra.model.InstrumentFamily oldValue = instrumentFamily();
    		if (oldValue != null) {
    			removeObjectFromBothSidesOfRelationshipWithKey(oldValue, INSTRUMENT_FAMILY_KEY);
    		}
    	}
    	else {
    		addObjectToBothSidesOfRelationshipWithKey(value, INSTRUMENT_FAMILY_KEY);
    	}
   }
  public NSArray<InstrumentBook> instrumentBooks() {
    return (NSArray<InstrumentBook>)storedValueForKey(INSTRUMENT_BOOKS_KEY);
  }

  public NSArray<InstrumentBook> instrumentBooks(EOQualifier qualifier) {
    return instrumentBooks(qualifier, null, false);
  }

  public NSArray<InstrumentBook> instrumentBooks(EOQualifier qualifier, boolean fetch) {
    return instrumentBooks(qualifier, null, fetch);
  }

  /**
   * With fetch true, the database is queried for InstrumentBook rows whose instrument is this
   * object, ANDed with qualifier when one is given. With fetch false, the stored array is filtered
   * and then sorted in memory, and a null qualifier or null sortOrderings skips that step. For
   * example, fetch false with both null returns the very array instrumentBooks() returns.
   */
  public NSArray<InstrumentBook> instrumentBooks(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<InstrumentBook> results;
      if (fetch) {
        // Limits the fetch to books whose instrument key points back at this record.
        EOQualifier inverseQualifier = new EOKeyValueQualifier(InstrumentBook.INSTRUMENT_KEY, EOQualifier.QualifierOperatorEqual, this);

        EOQualifier fullQualifier;
        if (qualifier == null) {
          fullQualifier = inverseQualifier;
        }
        else {
          NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
          qualifiers.addObject(qualifier);
          qualifiers.addObject(inverseQualifier);
          // Both conditions must hold for a book to be returned.
          fullQualifier = new EOAndQualifier(qualifiers);
        }

        results = InstrumentBook.fetchInstrumentBooks(editingContext(), fullQualifier, sortOrderings);
      }
      else {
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
   * Changes only this record's array; the book's own instrument link is left as it is.
   */
  public void addToInstrumentBooks(InstrumentBook object) {
    includeObjectIntoPropertyWithKey(object, INSTRUMENT_BOOKS_KEY);
  }

  public void removeFromInstrumentBooks(InstrumentBook object) {
    excludeObjectFromPropertyWithKey(object, INSTRUMENT_BOOKS_KEY);
  }

  /**
   * Uses the one-side add when updateInverseRelationships() is true; otherwise
   * addObjectToBothSidesOfRelationshipWithKey also sets the book's link back to this instrument.
   */
  public void addToInstrumentBooksRelationship(InstrumentBook object) {
    if (_Instrument.LOG.isDebugEnabled()) {
      _Instrument.LOG.debug("adding " + object + " to instrumentBooks relationship");
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      addToInstrumentBooks(object);
    }
    else {
      addObjectToBothSidesOfRelationshipWithKey(object, INSTRUMENT_BOOKS_KEY);
    }
  }

  /**
   * Mirrors addToInstrumentBooksRelationship: one-side removal when the updater is active,
   * two-side removal otherwise.
   */
  public void removeFromInstrumentBooksRelationship(InstrumentBook object) {
    if (_Instrument.LOG.isDebugEnabled()) {
      _Instrument.LOG.debug("removing " + object + " from instrumentBooks relationship");
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromInstrumentBooks(object);
    }
    else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, INSTRUMENT_BOOKS_KEY);
    }
  }

  /**
   * Creates the book from its entity's class description, inserts it into this record's editing
   * context, and only then links both sides; editingContext() must be non-null here.
   */
  public InstrumentBook createInstrumentBooksRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("InstrumentBook");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, INSTRUMENT_BOOKS_KEY);
    return (InstrumentBook) eo;
  }

  /**
   * Unlinks both sides first, then marks the book deleted in this record's editing context.
   */
  public void deleteInstrumentBooksRelationship(InstrumentBook object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, INSTRUMENT_BOOKS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllInstrumentBooksRelationships() {
    // Iterates over an immutable copy because each deletion removes a book from the live
    // relationship array being enumerated.
    Enumeration<InstrumentBook> objects = instrumentBooks().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
        deleteInstrumentBooksRelationship(objects.nextElement());
    }
  }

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
   * Same rules as the three-argument instrumentBooks, but the inverse condition uses
   * PersonInstrument.INSTRUMENT_KEY and the fetch goes through
   * PersonInstrument.fetchPersonInstruments.
   */
  public NSArray<PersonInstrument> personInstruments(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<PersonInstrument> results;
      if (fetch) {
        EOQualifier inverseQualifier = new EOKeyValueQualifier(PersonInstrument.INSTRUMENT_KEY, EOQualifier.QualifierOperatorEqual, this);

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

  /**
   * One-side add when updateInverseRelationships() is true; otherwise both this array and the
   * person instrument's link back are updated.
   */
  public void addToPersonInstrumentsRelationship(PersonInstrument object) {
    if (_Instrument.LOG.isDebugEnabled()) {
      _Instrument.LOG.debug("adding " + object + " to personInstruments relationship");
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      addToPersonInstruments(object);
    }
    else {
      addObjectToBothSidesOfRelationshipWithKey(object, PERSON_INSTRUMENTS_KEY);
    }
  }

  public void removeFromPersonInstrumentsRelationship(PersonInstrument object) {
    if (_Instrument.LOG.isDebugEnabled()) {
      _Instrument.LOG.debug("removing " + object + " from personInstruments relationship");
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromPersonInstruments(object);
    }
    else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, PERSON_INSTRUMENTS_KEY);
    }
  }

  /**
   * Same create, insert and link order as createInstrumentBooksRelationship, for a
   * PersonInstrument.
   */
  public PersonInstrument createPersonInstrumentsRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName("PersonInstrument");
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, PERSON_INSTRUMENTS_KEY);
    return (PersonInstrument) eo;
  }

  public void deletePersonInstrumentsRelationship(PersonInstrument object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, PERSON_INSTRUMENTS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllPersonInstrumentsRelationships() {
    // Copies the array first for the same reason as deleteAllInstrumentBooksRelationships.
    Enumeration<PersonInstrument> objects = personInstruments().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
        deletePersonInstrumentsRelationship(objects.nextElement());
    }
  }


  /**
   * Inserts the new instrument before setting anything. The two attributes go through plain
   * setters, while the family goes through the relationship setter so the family side can be
   * updated too; a null family leaves that relationship empty.
   */
  public static Instrument createInstrument(EOEditingContext editingContext, Boolean available
, String instrumentName
, com.seldetra.model.InstrumentFamily instrumentFamily) {
    Instrument eo = (Instrument) EOUtilities.createAndInsertInstance(editingContext, "Instrument");    
		eo.setAvailable(available);
		eo.setInstrumentName(instrumentName);
    eo.setInstrumentFamilyRelationship(instrumentFamily);
    return eo;
  }

  /**
   * Arguments mean: no qualifier, no sort orderings, usesDistinct false, isDeep true, no hints.
   */
  public static ERXFetchSpecification<Instrument> fetchSpec() {
    return new ERXFetchSpecification<Instrument>("Instrument", null, null, false, true, null);
  }

  public static NSArray<Instrument> fetchAllInstruments(EOEditingContext editingContext) {
    return fetchAllInstruments(editingContext, null);
  }

  public static NSArray<Instrument> fetchAllInstruments(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return fetchInstruments(editingContext, null, sortOrderings);
  }

  public static NSArray<Instrument> fetchInstruments(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<Instrument> fetchSpec = new ERXFetchSpecification<Instrument>("Instrument", qualifier, sortOrderings);
        // A deep fetch also returns instances of any sub-entities of Instrument.
        fetchSpec.setIsDeep(true);
    NSArray<Instrument> eoObjects = fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  public static Instrument fetchInstrument(EOEditingContext editingContext, String keyName, Object value) {
    return _Instrument.fetchInstrument(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Zero matches gives null, one gives that instrument, and two or more throw
   * IllegalStateException.
   */
  public static Instrument fetchInstrument(EOEditingContext editingContext, EOQualifier qualifier) {
    Instrument eoObject;
    NSArray<Instrument> eoObjects = _Instrument.fetchInstruments(editingContext, qualifier, null);
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    }
    else if (count == 1) {
      eoObject = (Instrument)eoObjects.objectAtIndex(0);
    }
    else {
      throw new IllegalStateException("There was more than one Instrument that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static Instrument fetchRequiredInstrument(EOEditingContext editingContext, String keyName, Object value) {
    return _Instrument.fetchRequiredInstrument(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Turns a null result into NoSuchElementException; multiple matches still throw
   * IllegalStateException from fetchInstrument.
   */
  public static Instrument fetchRequiredInstrument(EOEditingContext editingContext, EOQualifier qualifier) {
    Instrument eoObject = _Instrument.fetchInstrument(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("There was no Instrument that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  /**
   * A null eo yields null; a non-null eo with no counterpart in editingContext throws
   * IllegalStateException.
   */
  public static Instrument localInstanceIn(EOEditingContext editingContext, Instrument eo) {
    Instrument localInstance = (eo == null) ? null : (Instrument)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }
}
