/*
 * Entity class for PersonSecurity, adding only a logger to its generated base.
 */
package com.seldetra.model;

import com.seldetra.model.gen._PersonSecurity;

import org.apache.log4j.Logger;

public class PersonSecurity extends _PersonSecurity {
  private static Logger log = Logger.getLogger(PersonSecurity.class);
  
}
