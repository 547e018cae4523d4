/*
 * Stand-in for the WebObjects class com.webobjects.foundation.NSPropertyListSerialization: reads
 * the ASCII property lists of an eomodeld into Maps, Lists and Strings.
 */
package com.webobjects.foundation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NSPropertyListSerialization {
  private final String text;
  private int position;

  private NSPropertyListSerialization(String text) {
    this.text = text;
  }

  public static Object propertyListFromString(String text) {
    return new NSPropertyListSerialization(text).value();
  }

  private Object value() {
    char c = next();
    position++;
    if (c == '{') {
      Map<String, Object> dictionary = new LinkedHashMap<String, Object>();
      while (next() != '}') {
        String key = (String) value();
        expect('=');
        dictionary.put(key, value());
        expect(';');
      }
      position++;
      return dictionary;
    }
    if (c == '(') {
      List<Object> array = new ArrayList<Object>();
      while (next() != ')') {
        array.add(value());
        if (next() == ',') {
          position++;
        }
      }
      position++;
      return array;
    }
    if (c == '"') {
      StringBuilder string = new StringBuilder();
      for (char s = text.charAt(position++); s != '"'; s = text.charAt(position++)) {
        // A backslash keeps the next character as it is, so \n gives the letter n, where the
        // WebObjects parser turns such escapes into control characters.
        string.append(s == '\\' ? text.charAt(position++) : s);
      }
      return string.toString();
    }
    int start = --position;
    while (position < text.length() && (Character.isLetterOrDigit(text.charAt(position)) || "_$./:-".indexOf(text.charAt(position)) >= 0)) {
      position++;
    }
    if (start == position) {
      throw new IllegalArgumentException("Unexpected '" + c + "' at " + position + " of a property list");
    }
    return text.substring(start, position);
  }

  private void expect(char c) {
    if (next() != c) {
      throw new IllegalArgumentException("Expected '" + c + "' at " + position + " of a property list");
    }
    position++;
  }

  /** The next character that is neither white space nor in a comment. */
  private char next() {
    while (Character.isWhitespace(text.charAt(position)) || text.startsWith("/*", position)) {
      position = text.startsWith("/*", position) ? text.indexOf("*/", position) + 2 : position + 1;
    }
    return text.charAt(position);
  }
}
