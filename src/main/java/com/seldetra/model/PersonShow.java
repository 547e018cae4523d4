/*
 * Entity class for PersonShow, adding only a logger to its generated base.
 */
package com.seldetra.model;

import com.seldetra.model.gen._PersonShow;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class PersonShow extends _PersonShow {
	private static Logger log = Logger.getLogger(PersonShow.class);
}
