/*
 * Entity class for ShowTime, adding only a logger to its generated base.
 */
package com.seldetra.model;

import com.seldetra.model.gen._ShowTime;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class ShowTime extends _ShowTime {

	private static Logger log = Logger.getLogger(ShowTime.class);

}
