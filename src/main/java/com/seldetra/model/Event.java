/*
 * populateEventBooks creates one event book per non-retired book of the event's show, linking the
 * current primary player when one is found; the other methods format the event date, fetch the
 * people booked on it, and turn the date into a whole-day count from a fixed day zero.
 */
package com.seldetra.model;

import com.seldetra.model.gen._Event;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;
import com.webobjects.foundation.NSTimestampFormatter;

import er.extensions.eof.ERXQ;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import org.apache.log4j.Logger;

public class Event extends _Event {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger( Event.class );

	public void populateEventBooks() {
		EOQualifier bookForPrimaryPersonQualifier = null;
		Book aBook;
		Person aPerson;
		
		NSArray<Book> booksForThisEvent = Book.fetchBooks(this.editingContext(), 
																												Book.SHOW.eq(show()).and(Book.IS_RETIRED.eq(false)), null);

		// for each booktitle of the event's show, create an event book with its current primary player
		for(Enumeration<Book> e = booksForThisEvent.objectEnumerator();e.hasMoreElements();){
			aBook = e.nextElement();
			
			// The qualifier is rebuilt for each book: a current person who is a primary player on
			// some person-book and has a person-book for this book.
			bookForPrimaryPersonQualifier = ERXQ.and(Person.CURRENT.eq(true),
																						Person.PERSON_BOOKS.dot(PersonBook.IS_PRIMARY_PLAYER.eq(true))
																						);
			bookForPrimaryPersonQualifier = ERXQ.and(bookForPrimaryPersonQualifier, 
													Person.PERSON_BOOKS.dot(PersonBook.BOOK.eq(aBook)));
			aPerson = null;
			// Any exception from the single-person fetch is rethrown naming the book, which stops
			// the loop and leaves event books already made for earlier books in the editing
			// context.
			try {
				aPerson = Person.fetchPerson(this.editingContext(), bookForPrimaryPersonQualifier);
			} catch (Exception e1) {
				throw new IllegalStateException("No single primary player for " + aBook.bookTitle(), e1);
			}
			if (aPerson != null)
			{
				EventBook eo = EventBook.createEventBook(this.editingContext(), aBook, this);
				eo.setPersonRelationship(aPerson);
			}
			else{
				EventBook.createEventBook(this.editingContext(), aBook, this);
			}
		}

	}
	
	public NSTimestamp getEventTime() {
		return eventDate();
	}
	
	public String theEventDate() {
		NSTimestampFormatter theFormat = new NSTimestampFormatter("%m-%d-%y");
		return theFormat.format(eventDate());
	}
	
	public NSArray<Person> peopleForEvent() {
		System.out.println("fetching people for event: " + eventDate());
		NSArray<Person> personArray = Person.fetchPersons(this.editingContext(), 
				          Person.EVENT_BOOKS.dot(EventBook.EVENT).eq(this), null);
		
		System.out.println("personArray people for event: " + personArray);			   
		
		return personArray;
	}
	
	
	public int dateAsInt() {
		
	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	    Date date = null;
		try {
			date = format.parse("1899-12-30");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		NSTimestamp dayZero = new NSTimestamp(date);
		System.out.println(dayZero);
		
	    // The 12 hours, given the sign of the difference, round to the nearest day instead of
	    // truncating: 35 hours gives (35+12)/24 = 1, 37 hours gives 49/24 = 2, and -37 hours gives
	    // -49/24 = -2.
	    long diff = eventDate().getTime() - dayZero.getTime();
	    long offset = 12L;
	    offset = (diff >=0) ? offset : -offset;
	    long div = ((diff / (3600 * 1000)) + offset) / 24;
	    return (int) div;
	}
}
