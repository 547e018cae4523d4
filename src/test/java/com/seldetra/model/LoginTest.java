package com.seldetra.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.seldetra.BookingTestDatabase;
import com.webobjects.eocontrol.EOEditingContext;

import java.sql.SQLException;
import java.util.NoSuchElementException;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoginTest {

  @BeforeClass
  public static void start() throws SQLException {
    BookingTestDatabase.start();
  }

  @Test
  public void theSampleUserLogsInWithTheSeededPassword() {
    assertEquals("Sample User", Person.validateLogin(new EOEditingContext(), "sampleuser", "CHANGE_ME").fullName());
    assertThrows(NoSuchElementException.class, () -> Person.validateLogin(new EOEditingContext(), "sampleuser", "wrong"));
  }
}
