/*
 * Stand-in for the WebObjects class com.webobjects.foundation.NSTimestamp: a java.sql.Timestamp.
 */
package com.webobjects.foundation;

import java.sql.Timestamp;
import java.util.Date;

public class NSTimestamp extends Timestamp {

  public NSTimestamp() {
    this(System.currentTimeMillis());
  }

  public NSTimestamp(long milliseconds) {
    super(milliseconds);
  }

  public NSTimestamp(Date date) {
    this(date.getTime());
  }
}
