/*
 * Stand-in for the WebObjects class com.webobjects.eoaccess.EOGeneralAdaptorException: a failure
 * of the database.
 */
package com.webobjects.eoaccess;

public class EOGeneralAdaptorException extends RuntimeException {

  public EOGeneralAdaptorException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
