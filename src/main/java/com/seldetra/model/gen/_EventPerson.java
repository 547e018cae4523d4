/*
 * Gives the EventPerson entity typed access to its two to-one relationships, event and person,
 * plus static helpers to create, fetch and move instances between editing contexts. Values are
 * read with storedValueForKey and written with takeStoredValueForKey, under String keys taken from
 * the ERXKey constants. Each relationship setter checks at call time whether to set only this side
 * or both sides. createEventPerson relies on those setters so a new record is linked from both
 * ends. Every fetch helper except fetchSpec ends up in fetchEventPersons.
 */
package com.seldetra.model.gen;

import com.seldetra.model.EventPerson;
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

@SuppressWarnings("all")
public abstract class _EventPerson extends ERXGenericRecord  {
  /**
   * Same text as the literal entity name passed to createAndInsertInstance and to the fetch
   * specifications below, which do not read this constant.
   */
  public static final String ENTITY_NAME = "EventPerson";

  // Relationship Keys
  public static final ERXKey<com.seldetra.model.Event> EVENT = new ERXKey<com.seldetra.model.Event>("event");
  /**
   * Typed keys for qualifiers and sort orderings; the String keys below come from key() on these,
   * so the two forms cannot drift apart.
   */
  public static final ERXKey<com.seldetra.model.Person> PERSON = new ERXKey<com.seldetra.model.Person>("person");

  // Relationship Keys
  public static final String EVENT_KEY = EVENT.key();
  public static final String PERSON_KEY = PERSON.key();

  /**
   * Used only behind isDebugEnabled checks, so the message strings are not built when debug
   * logging is off.
   */
  private static Logger LOG = Logger.getLogger(_EventPerson.class);

  /**
   * Returns this record as registered in another editing context; a null lookup result becomes
   * IllegalStateException, so this never returns null.
   */
  @Override
  public EventPerson localInstanceIn(EOEditingContext editingContext) {
    EventPerson localInstance = (EventPerson)EOUtilities.localInstanceOfObject(editingContext, this);
    if (localInstance == null) {
      throw new IllegalStateException("You attempted to localInstance " + this + ", which has not yet committed.");
    }
    return localInstance;
  }

  public com.seldetra.model.Event event() {
    return (com.seldetra.model.Event)storedValueForKey(EVENT_KEY);
  }

  public void setEvent(com.seldetra.model.Event value) {
    takeStoredValueForKey(value, EVENT_KEY);
  }

  /**
   * When updateInverseRelationships() is true, only this side is set through setEvent; otherwise
   * the link is changed on both sides explicitly. Passing null unlinks the current event from both
   * sides, and does nothing if there is none.
   */
  public void setEventRelationship(com.seldetra.model.Event value) {
    if (_EventPerson.LOG.isDebugEnabled()) {
      _EventPerson.LOG.debug("updating event from " + event() + " to " + value);
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        setEvent(value);
    }
    else if (value == null) {
    		com.seldetra.model.Event oldValue = event();
    		if (oldValue != null) {
    			removeObjectFromBothSidesOfRelationshipWithKey(oldValue, EVENT_KEY);
    		}
    	}
    	else {
    		addObjectToBothSidesOfRelationshipWithKey(value, EVENT_KEY);
    	}
   }
  public com.seldetra.model.Person person() {
    return (com.seldetra.model.Person)storedValueForKey(PERSON_KEY);
  }

  public void setPerson(com.seldetra.model.Person value) {
    takeStoredValueForKey(value, PERSON_KEY);
  }

  /**
   * Same two-way rule as setEventRelationship, applied to the person key.
   */
  public void setPersonRelationship(com.seldetra.model.Person value) {
    if (_EventPerson.LOG.isDebugEnabled()) {
      _EventPerson.LOG.debug("updating person from " + person() + " to " + value);
    }
    if (er.extensions.eof.ERXGenericRecord.InverseRelationshipUpdater.updateInverseRelationships()) {
        setPerson(value);
    }
    else if (value == null) {
    		com.seldetra.model.Person oldValue = person();
    		if (oldValue != null) {
    			removeObjectFromBothSidesOfRelationshipWithKey(oldValue, PERSON_KEY);
    		}
    	}
    	else {
    		addObjectToBothSidesOfRelationshipWithKey(value, PERSON_KEY);
    	}
   }

  /**
   * Inserts the new record into editingContext before linking, so both relationship setters act on
   * an object the context already tracks; a null event or person leaves that relationship empty.
   */
  public static EventPerson createEventPerson(EOEditingContext editingContext, com.seldetra.model.Event event, com.seldetra.model.Person person) {
    EventPerson eo = (EventPerson) EOUtilities.createAndInsertInstance(editingContext, "EventPerson");
    eo.setEventRelationship(event);
    eo.setPersonRelationship(person);
    return eo;
  }

  /**
   * Constructor arguments mean: no qualifier, no sort orderings, usesDistinct false, isDeep true,
   * no hints.
   */
  public static ERXFetchSpecification<EventPerson> fetchSpec() {
    return new ERXFetchSpecification<EventPerson>("EventPerson", null, null, false, true, null);
  }

  public static NSArray<EventPerson> fetchAllEventPersons(EOEditingContext editingContext) {
    return fetchAllEventPersons(editingContext, null);
  }

  public static NSArray<EventPerson> fetchAllEventPersons(EOEditingContext editingContext, NSArray<EOSortOrdering> sortOrderings) {
    return fetchEventPersons(editingContext, null, sortOrderings);
  }

  public static NSArray<EventPerson> fetchEventPersons(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
    ERXFetchSpecification<EventPerson> fetchSpec = new ERXFetchSpecification<EventPerson>("EventPerson", qualifier, sortOrderings);
        // A deep fetch also returns instances of any sub-entities of EventPerson.
        fetchSpec.setIsDeep(true);
    NSArray<EventPerson> eoObjects = fetchSpec.fetchObjects(editingContext);
    return eoObjects;
  }

  public static EventPerson fetchEventPerson(EOEditingContext editingContext, String keyName, Object value) {
    return _EventPerson.fetchEventPerson(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * No match gives null, one match gives that object, and two or more throw IllegalStateException,
   * so this suits qualifiers expected to select at most one row.
   */
  public static EventPerson fetchEventPerson(EOEditingContext editingContext, EOQualifier qualifier) {
    EventPerson eoObject;
    NSArray<EventPerson> eoObjects = _EventPerson.fetchEventPersons(editingContext, qualifier, null);
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    }
    else if (count == 1) {
      eoObject = (EventPerson)eoObjects.objectAtIndex(0);
    }
    else {
      throw new IllegalStateException("There was more than one EventPerson that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static EventPerson fetchRequiredEventPerson(EOEditingContext editingContext, String keyName, Object value) {
    return _EventPerson.fetchRequiredEventPerson(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Turns the no-match case into NoSuchElementException; two or more matches still throw
   * IllegalStateException from fetchEventPerson.
   */
  public static EventPerson fetchRequiredEventPerson(EOEditingContext editingContext, EOQualifier qualifier) {
    EventPerson eoObject = _EventPerson.fetchEventPerson(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("There was no EventPerson that matched the qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  /**
   * Unlike the instance method, a null eo passes through as null; a non-null eo with no
   * counterpart in editingContext throws IllegalStateException.
   */
  public static EventPerson localInstanceIn(EOEditingContext editingContext, EventPerson eo) {
    EventPerson localInstance = (eo == null) ? null : (EventPerson)ERXEOControlUtilities.localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null) {
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
    }
    return localInstance;
  }
}
