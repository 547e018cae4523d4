/*
 * Lists instruments flagged available: availableInstruments supplies only that qualifier, and the
 * static helper builds a deep, distinct fetch from any qualifier and orderings it is given.
 */
package com.seldetra.model;

import com.seldetra.model.gen._InstrumentBook;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import er.extensions.eof.ERXFetchSpecification;

import org.apache.log4j.Logger;

public class InstrumentBook extends _InstrumentBook {

	private static Logger log = Logger.getLogger( InstrumentBook.class );

	public NSArray<Instrument> availableInstruments(){

		return fetchDistinctInstruments(editingContext(),Instrument.AVAILABLE.eq(Boolean.TRUE),  null);
	}
	
	static public NSArray<Instrument> fetchDistinctInstruments(EOEditingContext editingContext, EOQualifier qualifier, NSArray<EOSortOrdering> sortOrderings) {
		System.out.println("fetchDistinctInstruments");
		
	    ERXFetchSpecification<Instrument> fetchSpec = new ERXFetchSpecification<Instrument>(Instrument.ENTITY_NAME, qualifier, sortOrderings);
	    // A deep fetch also returns objects of sub-entities of Instrument, and distinct drops
	    // duplicate rows from the result.
	    fetchSpec.setIsDeep(true);
	    fetchSpec.setUsesDistinct(true);
	    return fetchSpec.fetchObjects(editingContext);
	}
}
