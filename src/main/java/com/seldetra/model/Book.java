package com.seldetra.model;

import com.seldetra.model.gen._Book;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import er.extensions.eof.ERXQ;

import org.apache.log4j.Logger;

public class Book extends _Book {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger( Book.class );
	
	@Override
	protected void init( EOEditingContext ec ) {
	  super.init( ec );
	  setIsRetired(false);
	}
	
	public String showBook() {
		return show().showName() + ", " + bookTitle();
	}
	
	  public static synchronized EOQualifier thatAreForPersonByShow (Person person, Show theShow) {
		// this is level 1 check - Does this Book belong to the show and is it not retired
		  EOQualifier showQualifier = ERXQ.and(SHOW.eq(theShow),
				  								IS_RETIRED.eq(false));

		  // this is level 2 check - Does this book belong to the person - 
		  // join table where person is on the book
		  EOQualifier personQualifier = PERSON_BOOKS.dot(PersonBook.PERSON.eq(person));
		  
		  // we want them to be both true
		return ERXQ.and(showQualifier, personQualifier);
	  }
	  
		  public static synchronized EOQualifier thatAreForPersonByInstrument (Person person) { 
			//our level 2 comparison is to find out if the booktitle involves the shows where the person is playing
			  // so we are going to find our list of shows that this person is associated to
			  // and then, compare the list of shows against each book
			  // you're only gonna get book titles that involve shows that the person is assigned to
			  NSArray<Show> showsForPerson = Show.fetchShows(person
					  						.editingContext(), 
					  						Show.PERSON_SHOWS.dot(PersonShow.PERSON.eq(person)), null);
			  
			  NSArray<Instrument> instrumentsForAPerson = Instrument.fetchInstruments(person
					  									.editingContext(), 
					  									Instrument.PERSON_INSTRUMENTS.dot(PersonInstrument.PERSON.eq(person)), null);
			  
			  // books that need any of the instruments the person plays
			  EOQualifier instrumentQualifier = Book.INSTRUMENT_BOOKS.containsAnyObjectSatisfying(InstrumentBook.INSTRUMENT.in(instrumentsForAPerson));
				
			  // where booktitles involve the shows that person is playing
			  EOQualifier showQualifier = Book.SHOW.in(showsForPerson);
			  
			  // we want both of these to be a true
				return ERXQ.and(instrumentQualifier, showQualifier);
		  } 

		public static synchronized EOQualifier thatAreForAShow(Show theShow) {
		return Book.SHOW.eq(theShow);
	  }
		
			public String getBookTitle() {
				return bookTitle();
			}

	
}
