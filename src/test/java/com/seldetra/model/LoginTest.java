/*
 * Checks Person.validateLogin against the test database: the sample user with the password
 * BookingTestDatabase sets, passwords stored as hashes whether given at creation or changed later,
 * and refusal of people who are not current. A failed login throws NoSuchElementException.
 */
package com.seldetra.model;

import static com.seldetra.BookingTestDatabase.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.seldetra.BookingTestDatabase;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSTimestamp;

import java.math.BigDecimal;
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
  public void theSampleUserLogsInWithThePasswordOfTheSetting() {
    // The password is the value BookingTestDatabase sets as sampleUserPassword before migrating.
    assertEquals("Sample User", Person.validateLogin(new EOEditingContext(), "sampleuser", "test sample password").fullName());
    assertThrows(NoSuchElementException.class, () -> Person.validateLogin(new EOEditingContext(), "sampleuser", "wrong"));
  }

  /**
   * Saves a Person with a unique login, the given plain password and the given current flag, so
   * each test logs in as its own person.
   */
  private static Person savedPerson(String password, boolean current) {
    EOEditingContext ec = new EOEditingContext();
    Person person = Person.createPerson(ec, false, new NSTimestamp(), current, "Ann", "Lee", unique("login"), password, BigDecimal.TEN,
        PersonSecurity.createPersonSecurity(ec, false, false, false, false, false, false));
    ec.saveChanges();
    return person;
  }

  @Test
  public void aPersonCreatedWithAPasswordLogsInWithIt() {
    Person person = savedPerson("opening night", true);
    // The stored value differs from the plain text because the password is kept as its hash.
    assertNotEquals("opening night", person.password());
    assertEquals(person.loginName(), Person.validateLogin(new EOEditingContext(), person.loginName(), "opening night").loginName());
  }

  @Test
  public void aChangedPasswordIsStoredAsItsHash() {
    Person person = savedPerson("old", true);
    person.setPassword("new");
    person.editingContext().saveChanges();
    assertNotEquals("new", person.password());
    EOEditingContext ec = new EOEditingContext();
    // In the same context, validateLogin answers the very instance fetchPerson found.
    assertSame(Person.fetchPerson(ec, Person.LOGIN_NAME_KEY, person.loginName()), Person.validateLogin(ec, person.loginName(), "new"));
    // The old password no longer matches once the new hash is saved.
    assertThrows(NoSuchElementException.class, () -> Person.validateLogin(new EOEditingContext(), person.loginName(), "old"));
  }

  @Test
  public void onlyACurrentPersonLogsIn() {
    Person person = savedPerson("right", false);
    // The password is right, yet the login fails because the person is not current.
    assertThrows(NoSuchElementException.class, () -> Person.validateLogin(new EOEditingContext(), person.loginName(), "right"));
  }
}
