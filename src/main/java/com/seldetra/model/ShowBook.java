/*
 * Entity class for ShowBook, adding only a logger to its generated base.
 */
package com.seldetra.model;

import com.seldetra.model.gen._ShowBook;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class ShowBook extends _ShowBook {
  private static Logger log = Logger.getLogger(ShowBook.class);
  
}
