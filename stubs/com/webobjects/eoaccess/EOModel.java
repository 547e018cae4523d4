/*
 * Stand-in for the WebObjects class com.webobjects.eoaccess.EOModel: reads an eomodeld from the
 * classpath and registers a class description for each of its entities.
 */
package com.webobjects.eoaccess;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.foundation.NSPropertyListSerialization;

import er.extensions.foundation.ERXProperties;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class EOModel {
  private static boolean loaded;

  /** Loads the models that the setting er.migration.modelNames names, once. */
  public static synchronized void loadModels() {
    if (!loaded) {
      loaded = true;
      for (String name : ERXProperties.stringForKey("er.migration.modelNames").split("\\s*,\\s*")) {
        new EOModel(name);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public EOModel(String name) {
    // The model is found by name as a classpath resource, whereas the real EOModel is built from
    // the path or URL of the eomodeld.
    Map<String, Object> index = plist(name + ".eomodeld/index.eomodeld");
    for (Object entity : (List<Object>) index.get("entities")) {
      String entityName = (String) ((Map<String, Object>) entity).get("name");
      EOClassDescription.registerClassDescription(new EOClassDescription(plist(name + ".eomodeld/" + entityName + ".plist")));
    }
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> plist(String resourceName) {
    try (InputStream in = EOModel.class.getClassLoader().getResourceAsStream(resourceName)) {
      if (in == null) {
        throw new IllegalStateException("No resource " + resourceName);
      }
      return (Map<String, Object>) NSPropertyListSerialization.propertyListFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new IllegalStateException("Cannot read " + resourceName, e);
    }
  }
}
