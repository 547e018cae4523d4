/*
 * Builds one show, its books, two players and an event in @BeforeClass, then runs
 * Event.populateEventBooks on the saved event. The tests check the EventBooks it made, the event's
 * date display, and the people each book or the event offers.
 */
package com.seldetra.model;

import static com.seldetra.BookingTestDatabase.unique;
import static com.seldetra.model.PersonTest.newPerson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.seldetra.BookingTestDatabase;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSTimestamp;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A show with B1 (P1 primary), B2 (P2 primary, P1 not primary), B3 (no primary) and B4 (retired),
 * and its event on 2026-12-25, whose EventBooks populateEventBooks makes.
 */
public class EventTest {
  private static Event event;
  private static Person p1;
  private static Person p2;

  @BeforeClass
  public static void populate() throws Exception {
    BookingTestDatabase.start();
    EOEditingContext ec = new EOEditingContext();
    Show show = Show.createShow(ec, true, unique("Event show"));
    Book b1 = Book.createBook(ec, "B1", false, show);
    Book b2 = Book.createBook(ec, "B2", false, show);
    Book.createBook(ec, "B3", false, show);
    Book.createBook(ec, "B4", true, show);
    p1 = newPerson(ec, "Ann", "Lee");
    p2 = newPerson(ec, "Bo", "Kim");
    PersonBook.createPersonBook(ec, true, b1, p1);
    PersonBook.createPersonBook(ec, true, b2, p2);
    PersonBook.createPersonBook(ec, false, b2, p1);
    event = Event.createEvent(ec, new NSTimestamp(java.sql.Timestamp.valueOf(LocalDateTime.of(2026, 12, 25, 0, 0))), show,
        ShowTime.createShowTime(ec, "Mat", "Matinee", "14:00"));
    // The event is saved before populateEventBooks runs and saved again afterwards. This puts the
    // EventBooks it makes in the database, where the fresh context of the first test reads them.
    ec.saveChanges();
    event.populateEventBooks();
    ec.saveChanges();
  }

  @Test
  public void populateEventBooksGivesEachBookItsPrimaryPlayer() {
    Map<String, Person> players = new HashMap<String, Person>();
    // Reads through a new editing context, so the EventBooks come from the database rather than
    // from populate's context.
    for (EventBook eventBook : event.localInstanceIn(new EOEditingContext()).eventBooks()) {
      players.put(eventBook.book().bookTitle(), eventBook.person());
    }
    // B4 is missing, so the retired book gets no EventBook. B3, which has no primary player, gets
    // one whose person is null.
    assertEquals(List.of("B1", "B2", "B3"), players.keySet().stream().sorted().toList());
    // Each EventBook takes the primary player: Ann Lee for B1, and Bo Kim for B2 even though Ann
    // Lee also holds B2 as a non-primary player.
    assertEquals("Ann Lee", players.get("B1").fullName());
    assertEquals("Bo Kim", players.get("B2").fullName());
    assertNull(players.get("B3"));
  }

  @Test
  public void eventDisplay() {
    // For 2026-12-25, theEventDate gives month, day and two-digit year joined by dashes.
    assertEquals("12-25-26", event.theEventDate());
    assertEquals(46381, event.dateAsInt());
    assertSame(event.eventDate(), event.getEventTime());
    // P1 and P2 are the two people with PersonBooks in the show, expected in that order.
    assertEquals(List.of(p1, p2), event.peopleForEvent());
  }

  @Test
  public void eventBookPeople() {
    // Picks the B2 EventBook by qualifying the eventBooks relationship on its book's title.
    EventBook b2 = event.eventBooks(EventBook.BOOK.dot(Book.BOOK_TITLE).eq("B2")).objectAtIndex(0);
    // B2 is held by P1 as non-primary and by P2 as primary; both lists are expected to hold both
    // of them, P1 first.
    assertEquals(List.of(p1, p2), b2.availablePeople());
    assertEquals(List.of(p1, p2), b2.peopleForBook());
  }

  @Test
  public void bookForEventPersonIsTheFirstBookOfThePersonInTheShow() {
    EOEditingContext ec = event.editingContext();
    assertEquals("B1", EventPerson.createEventPerson(ec, event, p1).bookForEventPerson());
    // A person with no PersonBook in the event's show gets null.
    assertNull(EventPerson.createEventPerson(ec, event, newPerson(ec, "Cy", "No")).bookForEventPerson());
  }
}
