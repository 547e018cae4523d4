/*
 * Runs the generated entity API against the test database. It covers every create method and
 * relationship read back through a fresh context, single, required and sorted fetches, the to-many
 * helpers, insert defaults, localInstanceIn, Book copying, preferences and validation failures.
 * Each test uses its own editing contexts and names from BookingTestDatabase.unique, so the tests
 * share one database without clashing, in any order.
 */
package com.seldetra.model;

import static com.seldetra.BookingTestDatabase.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.seldetra.BookingTestDatabase;
import com.webobjects.eoaccess.EOGeneralAdaptorException;
import com.webobjects.eoaccess.EOUtilities;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOGlobalID;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;
import com.webobjects.foundation.NSValidation;

import er.corebusinesslogic.ERCPreference;
import er.extensions.eof.ERXCopyable;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.BeforeClass;
import org.junit.Test;

/** The create, fetch and relationship methods of the generated classes, saved and read back in a fresh context. */
public class GeneratedEntitiesTest {

  @BeforeClass
  public static void start() throws SQLException {
    BookingTestDatabase.start();
  }

  /**
   * Makes a current, non-administrator Person whose new PersonSecurity alternates true and false
   * across its six flags. The salary keeps two decimals, and the login is a parameter so a test
   * can pass null or a taken name.
   */
  private static Person newPerson(EOEditingContext ec, String loginName) {
    PersonSecurity security = PersonSecurity.createPersonSecurity(ec, true, false, true, false, true, false);
    return Person.createPerson(ec, false, new NSTimestamp(), true, "Ann", "Lee", loginName, "secret", new BigDecimal("1200.50"), security);
  }

  @Test
  public void everyEntityIsCreatedAndReadBack() {
    EOEditingContext ec = new EOEditingContext();
    String showName = unique("Show");
    InstrumentFamily family = InstrumentFamily.createInstrumentFamily(ec, "Strings");
    Instrument violin = Instrument.createInstrument(ec, true, "Violin", family);
    Show show = Show.createShow(ec, true, showName);
    ShowTime showTime = ShowTime.createShowTime(ec, "Eve", "Evening", "19:30");
    Book book = Book.createBook(ec, "Violin 1", false, show);
    InstrumentBook.createInstrumentBook(ec, book, violin);
    Person person = newPerson(ec, unique("ann"));
    PersonBook.createPersonBook(ec, true, book, person);
    PersonInstrument.createPersonInstrument(ec, violin, person);
    PersonShow.createPersonShow(ec, person, show);
    NSTimestamp date = new NSTimestamp();
    Event event = Event.createEvent(ec, date, show, showTime);
    EventBook.createEventBook(ec, book, event).setPersonRelationship(person);
    EventPerson.createEventPerson(ec, event, person);
    ShowBook.createShowBook(ec, book, show);
    // Everything built above is written by this one saveChanges, relationships included.
    ec.saveChanges();

    // A new context has nothing cached, so every value read below comes from the database.
    EOEditingContext fresh = new EOEditingContext();
    Show readShow = Show.fetchShows(fresh, Show.SHOW_NAME.eq(showName), null).objectAtIndex(0);
    assertTrue(Show.fetchAllShows(fresh).contains(readShow));
    Book readBook = readShow.books().objectAtIndex(0);
    assertEquals("Violin 1", readBook.bookTitle());
    // assertSame holds because one editing context answers a single instance for each record.
    assertSame(readShow, readBook.show());
    Person readPerson = readBook.personBooks().objectAtIndex(0).person();
    // The password is compared with the in-memory person's value rather than "secret", because
    // setting a password stores its hash. BigDecimal equality counts scale, so the salary must
    // come back as 1200.50, not 1200.5.
    assertEquals(List.of(person.loginName(), person.password(), new BigDecimal("1200.50"), true, false),
        List.of(readPerson.loginName(), readPerson.password(), readPerson.salary(), readPerson.current(), readPerson.administrator()));
    assertEquals(List.of(true, false, true, false, true, false), List.of(readPerson.personSecurity().canAssignPlayer(), readPerson.personSecurity().canManageBook(),
        readPerson.personSecurity().canManageEvent(), readPerson.personSecurity().canManageInstrument(), readPerson.personSecurity().canManagePeople(),
        readPerson.personSecurity().canManageShow()));
    assertTrue(readPerson.personSecurity().persons().contains(readPerson));
    assertTrue(readBook.personBooks().objectAtIndex(0).isPrimaryPlayer());
    assertSame(readShow, readPerson.personShows().objectAtIndex(0).show());
    assertTrue(readShow.personShows().containsAll(readPerson.personShows()));
    Instrument readViolin = readPerson.personInstruments().objectAtIndex(0).instrument();
    assertEquals(List.of("Violin", true, "Strings"), List.of(readViolin.instrumentName(), readViolin.available(), readViolin.instrumentFamily().familyName()));
    assertTrue(readViolin.instrumentFamily().instruments().contains(readViolin));
    assertSame(readBook, readViolin.instrumentBooks().objectAtIndex(0).book());
    assertTrue(readViolin.personInstruments().containsAll(readPerson.personInstruments()));
    Event readEvent = readShow.events().objectAtIndex(0);
    assertEquals(date, readEvent.eventDate());
    assertEquals(List.of("Eve", "Evening", "19:30"), List.of(readEvent.showTime().eventTimeShortTitle(), readEvent.showTime().eventTimeTitle(), readEvent.showTime().startTime()));
    assertTrue(readEvent.showTime().events().contains(readEvent));
    EventBook readEventBook = readEvent.eventBooks().objectAtIndex(0);
    assertEquals(List.of(readBook, readPerson), List.of(readEventBook.book(), readEventBook.person()));
    // These lists are equal because the single EventBook made above joins both this person and
    // this book.
    assertEquals(readPerson.eventBooks(), readBook.eventBooks());
    assertSame(readPerson, readEvent.eventPersons().objectAtIndex(0).person());
    assertEquals(readPerson.eventPersons(), readEvent.eventPersons());
    // The one ShowBook made for this show is expected here; fetchRequired methods throw
    // NoSuchElementException when nothing matches.
    ShowBook readShowBook = ShowBook.fetchRequiredShowBook(fresh, ShowBook.SHOW.eq(readShow));
    assertSame(readBook, readShowBook.book());
  }

  @Test
  public void fetchesAnswerOneMatchOrFailAndSort() {
    EOEditingContext ec = new EOEditingContext();
    String name = unique("Fetched");
    Show.createShow(ec, true, name);
    // Two shows share the twin name, so a single fetch by that name finds two matches.
    Show.createShow(ec, true, name + " twin");
    Show.createShow(ec, true, name + " twin");
    ec.saveChanges();

    EOEditingContext fresh = new EOEditingContext();
    assertEquals(name, Show.fetchShow(fresh, Show.SHOW_NAME_KEY, name).showName());
    assertEquals(name, Show.fetchRequiredShow(fresh, Show.SHOW_NAME.eq(name)).showName());
    // fetchShow answers null when nothing matches and throws IllegalStateException on two matches.
    // fetchRequiredShow throws NoSuchElementException when nothing matches.
    assertNull(Show.fetchShow(fresh, Show.SHOW_NAME_KEY, name + " missing"));
    assertThrows(IllegalStateException.class, () -> Show.fetchShow(fresh, Show.SHOW_NAME.eq(name + " twin")));
    assertThrows(NoSuchElementException.class, () -> Show.fetchRequiredShow(fresh, Show.SHOW_NAME_KEY, name + " missing"));

    // The names are copied into ArrayLists because Collections.reverse needs a mutable list and
    // Stream.toList answers an unmodifiable one.
    List<Object> ascending = new ArrayList<Object>(Show.fetchAllShows(fresh, Show.SHOW_NAME.ascs()).stream().map(Show::showName).toList());
    List<Object> descending = new ArrayList<Object>(Show.fetchAllShows(fresh, Show.SHOW_NAME.descs()).stream().map(Show::showName).toList());
    // The database also holds shows from other tests. Requiring more than two names, with the
    // first below the last, keeps the sort check from passing on a trivial list.
    assertTrue(ascending.size() > 2 && ((String) ascending.get(0)).compareTo((String) ascending.get(ascending.size() - 1)) < 0);
    assertEquals(ascending.stream().sorted().toList(), ascending);
    Collections.reverse(descending);
    // Reversing the descending list must give the ascending one, so both fetches sort the same
    // names in opposite orders.
    assertEquals(ascending, descending);
  }

  @Test
  public void toManyRelationshipsFetchFilterAddRemoveCreateAndDelete() {
    EOEditingContext ec = new EOEditingContext();
    Show show = Show.createShow(ec, true, unique("Relationships"));
    Book kept = Book.createBook(ec, "Kept", false, show);
    Book.createBook(ec, "Retired", true, show);
    ec.saveChanges();

    // Unsaved exists only in the context. books with true fetches from the database and misses it,
    // while books with false filters the in-memory relationship and includes it. With titles
    // descending, Unsaved comes before Kept.
    Book unsaved = Book.createBook(ec, "Unsaved", false, show);
    assertEquals(List.of(kept), show.books(Book.IS_RETIRED.eq(false), true));
    assertEquals(List.of(unsaved, kept), show.books(Book.IS_RETIRED.eq(false), Book.BOOK_TITLE.descs(), false));

    Show other = Show.createShow(ec, true, unique("Other"));
    // Adding the book to other also sets the book's show, which takes it off the first show's
    // books.
    other.addToBooksRelationship(unsaved);
    assertSame(other, unsaved.show());
    assertFalse(show.books().contains(unsaved));
    assertTrue(other.books().contains(unsaved));
    // Removing leaves the book with no show. It is deleted before the next save, which would
    // otherwise fail the required show check seen in the last test.
    other.removeFromBooksRelationship(unsaved);
    assertNull(unsaved.show());
    assertFalse(other.books().contains(unsaved));
    ec.deleteObject(unsaved);

    // createBooksRelationship inserts a Book already tied to this show, with isRetired defaulting
    // to false.
    Book created = show.createBooksRelationship();
    created.setBookTitle("Created");
    assertSame(show, created.show());
    assertFalse(created.isRetired());
    ec.saveChanges();
    // Three books remain: Kept, Retired and Created. Unsaved was deleted before it was ever
    // written.
    assertEquals(3, Show.fetchRequiredShow(new EOEditingContext(), Show.SHOW_NAME.eq(show.showName())).books().count());

    // deleteBooksRelationship removes the book and deletes it, so after saving no row with that
    // title and show is left.
    show.deleteBooksRelationship(created);
    assertFalse(show.books().contains(created));
    ec.saveChanges();
    assertNull(Book.fetchBook(new EOEditingContext(), Book.BOOK_TITLE.eq("Created").and(Book.SHOW.eq(show))));
    // This also deletes Kept and Retired, leaving the show with no books.
    show.deleteAllBooksRelationships();
    ec.saveChanges();
    assertEquals(0, Show.fetchRequiredShow(new EOEditingContext(), Show.SHOW_NAME.eq(show.showName())).books().count());
  }

  @Test
  public void defaultsAreSetOnInsertOnly() {
    EOEditingContext ec = new EOEditingContext();
    // createAndInsertInstance goes through insertion, so the insert defaults show without a save.
    // They include a new PersonSecurity with all six flags false.
    Person person = (Person) EOUtilities.createAndInsertInstance(ec, Person.ENTITY_NAME);
    assertEquals(List.of(true, false), List.of(person.current(), person.administrator()));
    assertEquals(LocalDate.now(), person.creationDate().toLocalDateTime().toLocalDate());
    PersonSecurity security = person.personSecurity();
    assertEquals(List.of(false, false, false, false, false, false), List.of(security.canAssignPlayer(), security.canManageBook(), security.canManageEvent(),
        security.canManageInstrument(), security.canManagePeople(), security.canManageShow()));
    assertTrue(((Show) EOUtilities.createAndInsertInstance(ec, Show.ENTITY_NAME)).running());
    assertFalse(((Book) EOUtilities.createAndInsertInstance(ec, Book.ENTITY_NAME)).isRetired());
    assertTrue(((Instrument) EOUtilities.createAndInsertInstance(ec, Instrument.ENTITY_NAME)).available());

    EOEditingContext saving = new EOEditingContext();
    String name = unique("Dark");
    // A running value given to createShow is kept: false survives the save, so the insert default
    // does not overwrite it.
    Show.createShow(saving, false, name);
    saving.saveChanges();
    assertFalse(Show.fetchRequiredShow(new EOEditingContext(), Show.SHOW_NAME.eq(name)).running());
  }

  @Test
  public void localInstanceInAnswersTheSavedRecordInAnotherContext() {
    EOEditingContext ec = new EOEditingContext();
    Show show = Show.createShow(ec, true, unique("Local"));
    // A show that is not yet saved cannot be made local to another context, so both forms throw.
    assertThrows(IllegalStateException.class, () -> show.localInstanceIn(new EOEditingContext()));
    assertThrows(IllegalStateException.class, () -> Show.localInstanceIn(new EOEditingContext(), show));
    ec.saveChanges();

    EOEditingContext other = new EOEditingContext();
    Show local = show.localInstanceIn(other);
    assertNotSame(show, local);
    assertSame(other, local.editingContext());
    assertEquals(show.showName(), local.showName());
    // The static form answers the same instance as the instance method in that context, and null
    // for null.
    assertSame(local, Show.localInstanceIn(other, show));
    assertNull(Show.localInstanceIn(other, null));
  }

  @Test
  public void bookCopyAndDuplicateMakeANewBookOfTheSameShow() {
    EOEditingContext ec = new EOEditingContext();
    Show show = Show.createShow(ec, true, unique("Copied"));
    Book book = Book.createBook(ec, "Cello", true, show);
    ec.saveChanges();

    // copy makes a new book. duplicate records its copy in the map, so copy with that same map
    // answers the recorded duplicate instead of making another.
    Book copy = book.copy();
    NSMutableDictionary<EOGlobalID, ERXCopyable<?>> copied = new NSMutableDictionary<EOGlobalID, ERXCopyable<?>>();
    Book duplicate = book.duplicate(copied);
    assertSame(duplicate, book.copy(copied));
    for (Book made : List.of(copy, duplicate)) {
      assertNotSame(book, made);
      assertEquals(List.of("Cello", true, show), List.of(made.bookTitle(), made.isRetired(), made.show()));
    }
    ec.saveChanges();
    NSArray<Book> books = Show.fetchRequiredShow(new EOEditingContext(), Show.SHOW_NAME.eq(show.showName())).books();
    // Three books after the save: the original, the copy and the duplicate, all Cello and retired.
    assertEquals(3, books.count());
    assertEquals(List.of("Cello", true), List.of(books.objectAtIndex(0).bookTitle(), books.objectAtIndex(0).isRetired()));
  }

  @Test
  public void preferencesAreSavedWithThePerson() {
    EOEditingContext ec = new EOEditingContext();
    Person added = newPerson(ec, unique("prefs"));
    ERCPreference theme = (ERCPreference) EOUtilities.createAndInsertInstance(ec, "ERCPreference");
    theme.takeValueForKey("theme", "key");
    theme.takeValueForKey("dark", "value");
    // One person gets its preference through newPreference and the other through setPreferences;
    // the single saveChanges below must write both along with the people.
    added.newPreference(theme);
    Person set = newPerson(ec, unique("prefs"));
    ERCPreference language = (ERCPreference) EOUtilities.createAndInsertInstance(ec, "ERCPreference");
    language.takeValueForKey("language", "key");
    set.setPreferences(new NSArray<ERCPreference>(List.of(language)));
    ec.saveChanges();

    EOEditingContext fresh = new EOEditingContext();
    // Read by login through a fresh context, so the preferences come from the database.
    NSArray<?> themes = Person.fetchRequiredPerson(fresh, Person.LOGIN_NAME_KEY, added.loginName()).preferences();
    assertEquals(1, themes.count());
    assertEquals(List.of("theme", "dark"), List.of(((ERCPreference) themes.objectAtIndex(0)).valueForKey("key"), ((ERCPreference) themes.objectAtIndex(0)).valueForKey("value")));
    NSArray<?> languages = Person.fetchRequiredPerson(fresh, Person.LOGIN_NAME_KEY, set.loginName()).preferences();
    assertEquals("language", ((ERCPreference) languages.objectAtIndex(0)).valueForKey("key"));
  }

  @Test
  public void requiredValuesAndTheUniqueLoginAreEnforcedBeforeAnythingIsWritten() {
    // Counts are taken first, so the end checks can show that none of the failed saves wrote a
    // Person or PersonSecurity row.
    int people = Person.fetchAllPersons(new EOEditingContext()).count();
    int securities = PersonSecurity.fetchAllPersonSecurities(new EOEditingContext()).count();

    EOEditingContext ec = new EOEditingContext();
    Person nameless = newPerson(ec, null);
    // A null login fails validation, with the login key as the failing key.
    assertEquals(Person.LOGIN_NAME_KEY, assertThrows(NSValidation.ValidationException.class, ec::saveChanges).key());
    // Once the login is set, the next save fails only on the book that has no show, naming the
    // show key.
    nameless.setLoginName(unique("taken"));
    Book.createBook(ec, "No show", false, null);
    assertEquals(Book.SHOW_KEY, assertThrows(NSValidation.ValidationException.class, ec::saveChanges).key());

    EOEditingContext taken = new EOEditingContext();
    // sampleuser already exists, so validation passes and the insert fails on the database's
    // unique login_idx index. The counts below show that neither the person nor its security row
    // was kept.
    newPerson(taken, "sampleuser");
    assertTrue(assertThrows(EOGeneralAdaptorException.class, taken::saveChanges).getMessage().contains("login_idx"));
    assertEquals(people, Person.fetchAllPersons(new EOEditingContext()).count());
    assertEquals(securities, PersonSecurity.fetchAllPersonSecurities(new EOEditingContext()).count());
  }
}
