package com.seldetra;

import com.seldetra.example.BookingLauncher;

import er.extensions.foundation.ERXProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/** A fresh database booking_test on the server that the settings name, started as the example starts, with its own sample password. */
public class BookingTestDatabase {
  private static boolean started;
  private static int count;

  public static synchronized void start() throws SQLException {
    if (started) {
      return;
    }
    String url = ERXProperties.stringForKey("dbConnectURLGLOBAL");
    String server = url.substring(0, url.lastIndexOf('/') + 1);
    try (Connection connection = DriverManager.getConnection(server + "postgres", ERXProperties.stringForKey("dbConnectUserGLOBAL"),
        ERXProperties.stringForKey("dbConnectPasswordGLOBAL")); Statement statement = connection.createStatement()) {
      statement.executeUpdate("DROP DATABASE IF EXISTS booking_test WITH (FORCE)");
      statement.executeUpdate("CREATE DATABASE booking_test");
    }
    System.setProperty("dbConnectURLGLOBAL", server + "booking_test");
    System.setProperty("sampleUserPassword", "test sample password");
    BookingLauncher.start();
    started = true;
  }

  /** The text with a number that no other call gives, for names that must not clash. */
  public static synchronized String unique(String text) {
    return text + " " + System.currentTimeMillis() + "-" + ++count;
  }
}
