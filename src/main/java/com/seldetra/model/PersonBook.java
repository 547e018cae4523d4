/*
 * Join record between a person and a book that lists the books the person may use and, on save,
 * allows at most one primary player per book title and show.
 */
package com.seldetra.model;

import com.seldetra.model.gen._PersonBook;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSValidation;

import er.extensions.eof.ERXQ;
import er.extensions.validation.ERXValidationFactory;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class PersonBook extends _PersonBook {

	private static Logger log = Logger.getLogger(PersonBook.class);

	/**
	 * Fetches every non-retired Book, then narrows the result in memory with the qualifier built
	 * from this record's person.
	 */
	public NSArray<Book> availableBooks() {
		NSArray<Book> allBooks = Book.fetchBooks(editingContext(), Book.IS_RETIRED.eq(false), null);
	    EOQualifier thatAreAvailableToPerson = Book.thatAreForPersonByInstrument(person());
		return ERXQ.filtered(allBooks,thatAreAvailableToPerson);
	}
	
	@Override
	public void validateForSave() throws NSValidation.ValidationException {
	    super.validateForSave();
	    // Reads the key path book.show through key-value coding.
	    Show theShow = valueForKey(BOOK.dot(Book.SHOW));
	    EOQualifier theSearchQualifier = IS_PRIMARY_PLAYER.eq(Boolean.TRUE).and(BOOK.dot(Book.BOOK_TITLE.eq(book().bookTitle()))).and(BOOK.dot(Book.SHOW.eq(theShow)));
	    // The allowed count accounts for this record itself: if the fetch already contains it, one
	    // match passes and two fail; if it does not, a single match fails.
	    NSArray<PersonBook> primaryPlayersForBook = fetchPersonBooks(editingContext(), theSearchQualifier, null);
	    System.out.println("primaryPlayersForBook.count = " + primaryPlayersForBook.toString());
	    // Saving with the primary flag set fails if the fetch finds any other primary PersonBook
	    // whose book has the same title and show.
	    if (((valueForKey(IS_PRIMARY_PLAYER_KEY).equals(Boolean.TRUE)) && (primaryPlayersForBook.count() > (primaryPlayersForBook.contains(this) ? 1 : 0)))) {
	      throw ERXValidationFactory.defaultFactory().createException(this, IS_PRIMARY_PLAYER_KEY, Boolean.TRUE, "Must Be Only One Primary Player");
	    }
	  }

}
