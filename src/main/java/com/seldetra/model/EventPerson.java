/*
 * Gives the title of a book from the event's show that is not retired and that this person has a
 * person-book row for, or null when there is none.
 */
package com.seldetra.model;

import com.seldetra.model.gen._EventPerson;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import er.extensions.eof.ERXQ;

import org.apache.log4j.Logger;

public class EventPerson extends _EventPerson {

	private static Logger log = Logger.getLogger( EventPerson.class );

	public EventPerson() {
		super();
	}
	
	public String bookForEventPerson() {
		EOQualifier booksForAShowQualifier = Book.thatAreForAShow(event().show());
		EOQualifier booksForPersonQualifier = Book.thatAreForPersonByShow(person(), event().show());
		NSArray<Book> booksForShow = Book.fetchBooks(editingContext(), booksForAShowQualifier, null);
		NSArray<Book> booksForPerson = Book.fetchBooks(editingContext(), booksForPersonQualifier, null);
		// The show's books are filtered in memory with the person qualifier, keeping their fetch
		// order; with no sort ordering, which match lands at index 0 depends on the database.
		NSArray<Book> availableBooks = ERXQ.filtered(booksForShow, booksForPersonQualifier);	
		
		 Book availableBook = null;
		if (availableBooks.count() > 0) {
			availableBook = availableBooks.objectAtIndex(0);
		}
		
		booksForPersonQualifier = ERXQ.and(
				                               booksForPersonQualifier, Person.PERSON_BOOKS.dot(PersonBook.IS_PRIMARY_PLAYER.eq(true))
				                              );
			
		return availableBook == null ? null : availableBook.bookTitle();
	}
}
