package com.seldetra.model;

import com.seldetra.model.gen._EventBook;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSValidation;

import org.apache.log4j.Logger;

public class EventBook extends _EventBook {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger( EventBook.class );

	
	public NSArray<Person> availablePeople(){
		return Person.fetchPersons(this.editingContext(), Person.thatAreAvailableToABook(book()), null);
	}

	//to get the primaryplayer -- this gives us the person assigned to this booktitle
		//we also need the people who are assigned to this show
		// but that's a different query
		public NSArray<Person> peopleForBook() {
			NSArray<Person> personArray = Person.fetchPersons(this.editingContext(), 
													Person.EVENT_BOOKS.dot(EVENT).eq(event()), null);
			
			System.out.println("personArray " + personArray);			   
			
			return personArray;
		}
		
		@Override
		public void validateForInsert() throws NSValidation.ValidationException {
			super.validateForInsert();
			System.out.println("validateForInsert " + Person.FIRST_NAME_KEY);		
		}

		@Override
		public void validateForSave() throws NSValidation.ValidationException {
			super.validateForSave();
			System.out.println("validateForSave " + Person.FIRST_NAME_KEY);
		}
}
