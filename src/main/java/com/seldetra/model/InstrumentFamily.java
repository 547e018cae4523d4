/*
 * Model class for instrument families; it adds only a logger to its generated superclass.
 */
package com.seldetra.model;

import com.seldetra.model.gen._InstrumentFamily;

import org.apache.log4j.Logger;

public class InstrumentFamily extends _InstrumentFamily {

	private static Logger log = Logger.getLogger( InstrumentFamily.class );
}
