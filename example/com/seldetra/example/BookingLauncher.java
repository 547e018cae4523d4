package com.seldetra.example;

import com.seldetra.frameworkprincipal.BookingFramework;
import com.seldetra.model.Person;
import com.webobjects.eocontrol.EOEditingContext;

import er.extensions.foundation.ERXProperties;
import er.extensions.migration.ERXMigrator;

import java.util.NoSuchElementException;

/**
 * Does what the WebObjects application does at launch: starts the framework, migrates the database
 * that the settings name, and validates a login: mvn -q compile exec:java -Dexec.args="login password"
 */
public class BookingLauncher {

  /** Starts BookingFramework (and before it ERCoreBusinessLogic), then migrates to the latest version. */
  public static void start() {
    BookingFramework.sharedInstance();
    ERXMigrator.migrateToLatest();
  }

  public static void main(String[] args) {
    start();
    String login = args.length > 0 ? args[0] : "sampleuser";
    String password = args.length > 1 ? args[1] : ERXProperties.stringForKey("sampleUserPassword");
    try {
      Person person = Person.validateLogin(new EOEditingContext(), login, password);
      System.out.println("Logged in: " + person.fullName());
    } catch (NoSuchElementException e) {
      System.out.println("Login failed for " + login + ": " + e.getMessage());
    }
  }
}
