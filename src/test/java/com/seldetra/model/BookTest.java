package com.seldetra.model;

import static com.seldetra.BookingTestDatabase.unique;
import static com.seldetra.model.PersonTest.newPerson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldetra.BookingTestDatabase;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A show with the books Flute, Oboe (retired) and Harp; another show with Piccolo. The person is in
 * the first show, on Flute and Oboe, and plays the flute and the oboe; the harp is not available.
 */
public class BookTest {
  /**
   * Held in static fields so each test can read the objects that build saved; they stay in build's
   * editing context.
   */
  private static Show show;
  private static Person person;
  private static PersonBook personBook;
  private static Instrument flute;
  private static Instrument oboe;
  private static Instrument harp;

  @BeforeClass
  public static void build() throws Exception {
    BookingTestDatabase.start();
    EOEditingContext ec = new EOEditingContext();
    InstrumentFamily family = InstrumentFamily.createInstrumentFamily(ec, "Woodwind");
    flute = Instrument.createInstrument(ec, true, "Flute", family);
    oboe = Instrument.createInstrument(ec, true, "Oboe", family);
    harp = Instrument.createInstrument(ec, false, "Harp", family);
    show = Show.createShow(ec, true, unique("Book show"));
    Book fluteBook = Book.createBook(ec, "Flute", false, show);
    Book oboeBook = Book.createBook(ec, "Oboe", true, show);
    InstrumentBook.createInstrumentBook(ec, fluteBook, flute);
    InstrumentBook.createInstrumentBook(ec, oboeBook, oboe);
    InstrumentBook.createInstrumentBook(ec, Book.createBook(ec, "Harp", false, show), harp);
    // Piccolo belongs to a second show but also uses the flute, so any query limited to the first
    // show must leave it out.
    InstrumentBook.createInstrumentBook(ec, Book.createBook(ec, "Piccolo", false, Show.createShow(ec, true, unique("Other show"))), flute);
    person = newPerson(ec, "Ann", "Lee");
    PersonShow.createPersonShow(ec, person, show);
    PersonInstrument.createPersonInstrument(ec, flute, person);
    PersonInstrument.createPersonInstrument(ec, oboe, person);
    personBook = PersonBook.createPersonBook(ec, false, fluteBook, person);
    PersonBook.createPersonBook(ec, false, oboeBook, person);
    // The whole graph goes out in one save. Book.fetchBooks reads the database, so this save must
    // come before any test runs.
    ec.saveChanges();
  }

  /**
   * Keeps the array's order, so the list comparisons below also check the order the books come
   * back in.
   */
  private static List<String> titles(NSArray<Book> books) {
    return books.stream().map(Book::getBookTitle).toList();
  }

  @Test
  public void booksOfAShowAndOfAPerson() {
    EOEditingContext ec = show.editingContext();
    // showBook joins the show name and the book title with a comma and a space, here for the first
    // book, Flute.
    assertEquals(show.showName() + ", Flute", show.books().objectAtIndex(0).showBook());
    assertEquals(List.of("Flute", "Oboe", "Harp"), titles(Book.fetchBooks(ec, Book.thatAreForAShow(show), null)));
    // Only Flute is expected, though the person also holds a PersonBook on the retired Oboe of the
    // same show.
    assertEquals(List.of("Flute"), titles(Book.fetchBooks(ec, Book.thatAreForPersonByShow(person, show), null)));
    assertEquals(List.of("Flute"), titles(personBook.availableBooks()));
  }

  @Test
  public void showBooksAndAvailableInstruments() {
    assertEquals(show.showName(), show.getShowName());
    assertEquals(List.of("Flute", "Oboe", "Harp"), titles(show.booksForShow()));
    // The first book's InstrumentBook offers the available flute and oboe but not the unavailable
    // harp. The HashSet size check makes sure no instrument is listed twice, though the flute is
    // used by two books.
    NSArray<Instrument> available = show.books().objectAtIndex(0).instrumentBooks().objectAtIndex(0).availableInstruments();
    assertTrue(available.containsAll(List.of(flute, oboe)));
    assertFalse(available.contains(harp));
    assertEquals(available.size(), new HashSet<Instrument>(available).size());
  }
}
