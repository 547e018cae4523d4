/*
 * Checks Person's name helpers and bean properties, and the rule that a book has only one primary
 * player. This covers a refused save from another context and a later move of the primary role to
 * another person. newPerson is shared with BookTest and EventTest.
 */
package com.seldetra.model;

import static com.seldetra.BookingTestDatabase.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.seldetra.BookingTestDatabase;
import com.webobjects.eoaccess.EOUtilities;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSTimestamp;
import com.webobjects.foundation.NSValidation;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class PersonTest {

  @BeforeClass
  public static void start() throws Exception {
    BookingTestDatabase.start();
  }

  /**
   * Makes a current, non-administrator Person with a unique login and a PersonSecurity with every
   * flag false; nothing is saved here.
   */
  static Person newPerson(EOEditingContext ec, String firstName, String lastName) {
    return Person.createPerson(ec, false, new NSTimestamp(), true, firstName, lastName, unique("login"), "pw", BigDecimal.ONE,
        PersonSecurity.createPersonSecurity(ec, false, false, false, false, false, false));
  }

  @Test
  public void namesAndBeanProperties() throws Exception {
    Person person = (Person) EOUtilities.createAndInsertInstance(new EOEditingContext(), Person.ENTITY_NAME);
    person.setFirstName("Ann");
    person.setLastName("Lee");
    person.setSalary(new BigDecimal("10.50"));
    assertEquals("Ann Lee", person.fullName());
    // abbreviatedName is the first initial, a period, a space and the last name, so Ann Lee gives
    // A. Lee.
    assertEquals("A. Lee", person.abbreviatedName());

    Map<String, Object> read = new HashMap<String, Object>();
    // Only properties with a read method are collected, and the map must equal these four exactly,
    // so any other public getter on Person would fail the check.
    for (PropertyDescriptor descriptor : Introspector.getBeanInfo(Person.class).getPropertyDescriptors()) {
      if (descriptor.getReadMethod() != null) {
        read.put(descriptor.getName(), descriptor.getReadMethod().invoke(person));
      }
    }
    assertEquals(Map.of("firstName", "Ann", "lastName", "Lee", "fullName", "Ann Lee", "salary", new BigDecimal("10.50")), read);
  }

  @Test
  public void aBookHasOnlyOnePrimaryPlayer() {
    EOEditingContext ec = new EOEditingContext();
    Book book = Book.createBook(ec, "Trumpet", false, Show.createShow(ec, true, unique("Primary")));
    Person first = newPerson(ec, "Ann", "Lee");
    Person second = newPerson(ec, "Bo", "Kim");
    PersonBook primary = PersonBook.createPersonBook(ec, true, book, first);
    ec.saveChanges();
    assertTrue(first.isAPrimaryPlayer());
    assertFalse(second.isAPrimaryPlayer());
    assertSame(book, first.bookForPersonExcel());
    assertNull(second.bookForPersonExcel());

    EOEditingContext other = new EOEditingContext();
    // A second Trumpet book of the same show is made in another context. Its primary PersonBook is
    // refused on save with the message Must Be Only One Primary Player.
    Book sameTitleAndShow = Book.createBook(other, "Trumpet", false, book.localInstanceIn(other).show());
    PersonBook.createPersonBook(other, true, sameTitleAndShow, second.localInstanceIn(other));
    NSValidation.ValidationException rejected = assertThrows(NSValidation.ValidationException.class, other::saveChanges);
    assertTrue(rejected.getMessage().contains("Must Be Only One Primary Player"));

    // Second first joins the book as a non-primary player. Moving the existing primary PersonBook
    // to second then saves without error.
    PersonBook.createPersonBook(ec, false, book, second);
    ec.saveChanges();
    primary.setPersonRelationship(second);
    ec.saveChanges();
    EOEditingContext fresh = new EOEditingContext();
    // A fresh context rereads the database, so the moved primary role is seen as saved.
    assertTrue(second.localInstanceIn(fresh).isAPrimaryPlayer());
    assertFalse(first.localInstanceIn(fresh).isAPrimaryPlayer());
    assertEquals("Trumpet", second.localInstanceIn(fresh).bookForPersonExcel().bookTitle());
  }
}
