/*
 * New instruments start out available: init sets the flag after the superclass has prepared the
 * object.
 */
package com.seldetra.model;

import com.seldetra.model.gen._Instrument;
import com.webobjects.eocontrol.EOEditingContext;

import org.apache.log4j.Logger;

public class Instrument extends _Instrument {

	private static Logger log = Logger.getLogger( Instrument.class );
 
	@Override
	protected void init( EOEditingContext ec ) {
	  super.init( ec );
	  setAvailable( Boolean.TRUE );
	}

}
