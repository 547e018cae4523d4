/*
 * Stand-in for the WebObjects class com.webobjects.foundation.NSValidation: its
 * ValidationException, which names the key that failed.
 */
package com.webobjects.foundation;

public class NSValidation {

  public static class ValidationException extends RuntimeException {
    private final String key;

    public ValidationException(String message, Object object, String key) {
      super(message);
      this.key = key;
    }

    public String key() {
      return key;
    }
  }
}
