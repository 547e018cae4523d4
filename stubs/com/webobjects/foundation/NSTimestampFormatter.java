/*
 * Stand-in for the WebObjects class com.webobjects.foundation.NSTimestampFormatter: turns the
 * %m, %d and %y conversions of its pattern into a java.text.SimpleDateFormat.
 */
package com.webobjects.foundation;

import java.text.SimpleDateFormat;

public class NSTimestampFormatter extends SimpleDateFormat {

  public NSTimestampFormatter(String pattern) {
    super(pattern.replace("%m", "MM").replace("%d", "dd").replace("%y", "yy"));
  }
}
