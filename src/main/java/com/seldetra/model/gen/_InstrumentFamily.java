/*
 * Gives an InstrumentFamily record its familyName attribute and a to-many instruments
 * relationship, and adds static create, fetch and local-instance helpers. The instruments
 * accessors either narrow and sort the in-memory relationship array or run a new fetch for
 * Instrument rows whose instrumentFamily is this record. Adding, removing, creating and deleting
 * members go through ERXGenericRecord's both-sides helpers. When automatic inverse updating is on,
 * the plain include and exclude calls are used instead. The fetch helpers all lead into
 * fetchInstrumentFamilies, and the single and required forms add count checks on top of it.
 */
package com.seldetra.model.gen;

import com.seldetra.model.InstrumentFamily;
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
 * Abstract base holding keys and accessors; casts and factories here return the concrete
 * InstrumentFamily type.
 */
@SuppressWarnings("all")
public abstract class _InstrumentFamily extends  ERXGenericRecord {
  public static final String ENTITY_NAME = "InstrumentFamily";
  public static final ERXKey<String> FAMILY_NAME = new ERXKey<String>("familyName");
  public static final ERXKey<com.seldetra.model.Instrument> INSTRUMENTS = new ERXKey<com.seldetra.model.Instrument>("instruments");
  public static final String FAMILY_NAME_KEY = FAMILY_NAME.key();
  public static final String INSTRUMENTS_KEY = INSTRUMENTS.key();
  
  private static Logger LOG = Logger.getLogger(_InstrumentFamily.class);
  
  /**
   * Looks up this record in the given context and throws IllegalStateException instead of
   * returning null.
   */
  public InstrumentFamily localInstanceIn(EOEditingContext editingContext) {
    InstrumentFamily localInstance = (InstrumentFamily)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }
  
  public String familyName() {
    return (String)storedValueForKey(_InstrumentFamily.FAMILY_NAME_KEY);
  }
  
  /**
   * The debug message reads the old name before the write. The isDebugEnabled guard keeps both
   * that read and the string building out of the normal path.
   */
  public void setFamilyName(String value) {
    if (_InstrumentFamily.LOG.isDebugEnabled()) {
    	_InstrumentFamily.LOG.debug( "updating familyName from " + familyName() + " to " + value);
    }
    takeStoredValueForKey(value, _InstrumentFamily.FAMILY_NAME_KEY);
  }

  /**
   * Returns the relationship's current stored value as held by this record, not a new fetch.
   */
  public NSArray<com.seldetra.model.Instrument> instruments() {
    return (NSArray<com.seldetra.model.Instrument>)storedValueForKey(_InstrumentFamily.INSTRUMENTS_KEY);
  }
  
  /**
   * Shorthand forms default to no sort orderings, and this one also defaults to no fetch.
   */
  public NSArray<com.seldetra.model.Instrument> instruments(EOQualifier qualifier) {
    return instruments(qualifier, null, false);
  }

  public NSArray<com.seldetra.model.Instrument> instruments(EOQualifier qualifier, boolean fetch) {
    return instruments(qualifier, null, fetch);
  }

  /**
   * With fetch true, it builds instrumentFamily == this, ANDs it with any caller qualifier, and
   * queries through Instrument.fetchInstruments in this record's context. With fetch false, it
   * filters the stored array and then sorts it. Example: with qualifier q and null orderings,
   * fetch false gives instruments() narrowed by q in stored order, while fetch true gives fetched
   * rows matching q AND instrumentFamily == this.
   */
  public NSArray<com.seldetra.model.Instrument> instruments(EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings, boolean fetch) {
    NSArray<com.seldetra.model.Instrument> results;
    if (fetch) {
      EOQualifier inverseQualifier = new EOKeyValueQualifier(com.seldetra.model.Instrument.INSTRUMENT_FAMILY_KEY, EOQualifier.QualifierOperatorEqual, this);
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
      results = com.seldetra.model.Instrument.fetchInstruments(editingContext(), fullQualifier, sortOrderings);
    }
    else {
      results = instruments();
      if (qualifier != null) {
        results = (NSArray<com.seldetra.model.Instrument>)EOQualifier.filteredArrayWithQualifier(results, qualifier);
      }
      if (sortOrderings != null) {
        results = (NSArray<com.seldetra.model.Instrument>)EOSortOrdering.sortedArrayUsingKeyOrderArray(results, sortOrderings);
      }
    }
    return results;
  }
  
  /**
   * Raw include into the to-many array. The Relationship variants below decide between this and a
   * two-sided update.
   */
  public void addToInstruments(com.seldetra.model.Instrument object) {
    includeObjectIntoPropertyWithKey(object, _InstrumentFamily.INSTRUMENTS_KEY);
  }

  public void removeFromInstruments(com.seldetra.model.Instrument object) {
    excludeObjectFromPropertyWithKey(object, _InstrumentFamily.INSTRUMENTS_KEY);
  }

  /**
   * With inverse updating on, only addToInstruments runs. Otherwise
   * addObjectToBothSidesOfRelationshipWithKey links object and this family from both ends.
   */
  public void addToInstrumentsRelationship(com.seldetra.model.Instrument object) {
    if (_InstrumentFamily.LOG.isDebugEnabled()) {
      _InstrumentFamily.LOG.debug("adding " + object + " to instruments relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      addToInstruments(object);
    }
    else {
      addObjectToBothSidesOfRelationshipWithKey(object, _InstrumentFamily.INSTRUMENTS_KEY);
    }
  }

  /**
   * Removal counterpart of addToInstrumentsRelationship, with the same choice between the raw
   * exclude and the two-sided removal.
   */
  public void removeFromInstrumentsRelationship(com.seldetra.model.Instrument object) {
    if (_InstrumentFamily.LOG.isDebugEnabled()) {
      _InstrumentFamily.LOG.debug("removing " + object + " from instruments relationship");
    }
    if (ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
      removeFromInstruments(object);
    }
    else {
      removeObjectFromBothSidesOfRelationshipWithKey(object, _InstrumentFamily.INSTRUMENTS_KEY);
    }
  }

  /**
   * Builds a new Instrument from its class description, inserts it into this record's editing
   * context, and only then links it to this family on both sides. The new object is therefore
   * registered in the same context in which it is linked.
   */
  public com.seldetra.model.Instrument createInstrumentsRelationship() {
    EOClassDescription eoClassDesc = EOClassDescription.classDescriptionForEntityName( "Instrument" );
    EOEnterpriseObject eo = eoClassDesc.createInstanceWithEditingContext(editingContext(), null);
    editingContext().insertObject(eo);
    addObjectToBothSidesOfRelationshipWithKey(eo, _InstrumentFamily.INSTRUMENTS_KEY);
    return (com.seldetra.model.Instrument) eo;
  }

  /**
   * Unlinks object from both sides first and then marks it deleted in this record's editing
   * context.
   */
  public void deleteInstrumentsRelationship(com.seldetra.model.Instrument object) {
    removeObjectFromBothSidesOfRelationshipWithKey(object, _InstrumentFamily.INSTRUMENTS_KEY);
    editingContext().deleteObject(object);
  }

  public void deleteAllInstrumentsRelationships() {
    // Walks a copy because each delete removes an element from the live instruments array. An
    // empty relationship makes the loop do nothing.
    Enumeration<com.seldetra.model.Instrument> objects = instruments().immutableClone().objectEnumerator();
    while (objects.hasMoreElements()) {
      deleteInstrumentsRelationship(objects.nextElement());
    }
  }

  
  
  /**
   * Inserts a new family and sets its name through setFamilyName, so the debug log covers this
   * first assignment too.
   */
  public static InstrumentFamily createInstrumentFamily(EOEditingContext editingContext, String familyName) {
    InstrumentFamily eo = (InstrumentFamily) EOUtilities.createAndInsertInstance(editingContext, _InstrumentFamily.ENTITY_NAME);    
    eo.setFamilyName(familyName);
    return eo;
  }
  /**
   * Arguments are: no qualifier, no sort orderings, not distinct, deep, no hints.
   */
  public static ERXFetchSpecification<InstrumentFamily> fetchSpec() {
    return new ERXFetchSpecification<InstrumentFamily>(_InstrumentFamily.ENTITY_NAME, null, null, false, true, null);
  }

  public static NSArray<InstrumentFamily> fetchAllInstrumentFamilies(EOEditingContext editingContext) {
    return _InstrumentFamily.fetchAllInstrumentFamilies(editingContext, null);
  }

  public static NSArray<InstrumentFamily> fetchAllInstrumentFamilies(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return _InstrumentFamily.fetchInstrumentFamilies(editingContext, null, sortOrderings);
  }

  /**
   * Every fetch helper for this entity ends here. The deep flag also returns rows of sub-entities,
   * and a null qualifier matches all rows.
   */
  public static NSArray<InstrumentFamily> fetchInstrumentFamilies(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<InstrumentFamily> fetchSpec = new ERXFetchSpecification<InstrumentFamily>(_InstrumentFamily.ENTITY_NAME, qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    NSArray<InstrumentFamily> eoObjects = fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  public static InstrumentFamily fetchInstrumentFamily(EOEditingContext editingContext, String keyName, Object value) {
    return _InstrumentFamily.fetchInstrumentFamily(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Zero matches give null and one gives that record. Two or more, for example two families stored
   * with the same familyName, throw IllegalStateException.
   */
  public static InstrumentFamily fetchInstrumentFamily(EOEditingContext editingContext, EOQualifier qualifier) {
    InstrumentFamily eoObject;
    NSArray<InstrumentFamily> eoObjects = _InstrumentFamily.fetchInstrumentFamilies(editingContext, qualifier, null);
    int count = eoObjects.count();
    if (count == 0) {
    	eoObject = null;
    } else if (count == 1) {
    	eoObject = (InstrumentFamily)eoObjects.objectAtIndex(0);
    } else {
    	throw new IllegalStateException("There was more than one InstrumentFamily that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static InstrumentFamily fetchRequiredInstrumentFamily(EOEditingContext editingContext, String keyName, Object value) {
  	return _InstrumentFamily.fetchRequiredInstrumentFamily(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * A missing match throws NoSuchElementException, and duplicates still throw
   * IllegalStateException from fetchInstrumentFamily.
   */
  public static InstrumentFamily fetchRequiredInstrumentFamily(EOEditingContext editingContext, EOQualifier qualifier) {
  	InstrumentFamily eoObject = _InstrumentFamily.fetchInstrumentFamily(editingContext, qualifier);
  	if (eoObject == null) {
  		throw new NoSuchElementException("There was no InstrumentFamily that matched the qualifier '" + qualifier + "'.");
  	}
  	return eoObject;
  }
  
  /**
   * A null eo returns null. A non-null eo whose lookup comes back null throws
   * IllegalStateException.
   */
  public static InstrumentFamily localInstanceIn(EOEditingContext editingContext, InstrumentFamily eo) {
    InstrumentFamily localInstance = (eo == null) ? null : (InstrumentFamily)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }
}
