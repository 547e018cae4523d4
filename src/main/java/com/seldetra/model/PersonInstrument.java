/*
 * Entity class for PersonInstrument that adds only a logger to its generated base class.
 */
package com.seldetra.model;

import com.seldetra.model.gen._PersonInstrument;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class PersonInstrument extends _PersonInstrument {
	
	private static Logger log = Logger.getLogger(PersonInstrument.class);

}
