package com.seldetra.model;

import com.seldetra.Utilities.SeldetraUtilities;
import com.seldetra.model.gen._Person;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;
import com.webobjects.foundation.NSValidation;

import er.corebusinesslogic.ERCoreUserInterface;

import org.apache.log4j.Logger;

public class Person extends _Person implements ERCoreUserInterface {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger( Person.class );

	public static final String PreferencesKey = "preferences";
	
	public Person() {
		super();
	}
	
	

	@Override
	protected void init( EOEditingContext ec ) {
	  super.init( ec );
	  setCurrent(Boolean.TRUE);
	  setAdministrator(Boolean.FALSE);
	  setCreationDate(new NSTimestamp());
	  setPersonSecurityRelationship(PersonSecurity.createPersonSecurity(ec, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE));
	}

	public String abbreviatedName() {
		return firstName().substring(0,1) + ". " + lastName();
	}
	
	public String fullName() {
		return firstName() + " " + lastName();
	}
	
	// the method is used as the name credential verifier - 
	//return records where the name credential attribute matches the value provided
	public static Person validateLogin( EOEditingContext editingContext, String username, String password 
																																								) {
	    System.out.println(
	        "we have entered validateLogin in the Person Entity");
	    
	    // only current records are matched
	    EOQualifier qual = CURRENT.eq(true).and(LOGIN_NAME.eq(username)).and(PASSWORD.eq(SeldetraUtilities.SHABase64String(password)));
	    // you should have one record for this match
	  
	    return fetchRequiredPerson(editingContext, qual);
	  }
	
	/** a new person's password is stored as its SHA hash */
	@Override
	public void willInsert() {
		super.willInsert();
	  if (password() != null) {
	    takeValueForKey(SeldetraUtilities.SHABase64String(password()), PASSWORD_KEY);
	  }
	}

	/** a changed password is stored as its SHA hash */
	@Override
	public void willUpdate() {
		super.willUpdate();
	  if (!committedSnapshotValueForKey(PASSWORD_KEY).equals(valueForKey(PASSWORD_KEY))) {
	    takeValueForKey(SeldetraUtilities.SHABase64String(password()), PASSWORD_KEY);
	  }
	}

	public Object validatePerson(Object aValue)
		    throws NSValidation.ValidationException		  {
		    
		    System.out.println( "validatePerson  " );

		    return aValue;
		  }

	  // this is the second check - Is the user assigned to anything - 
		//what book are you getting to play on
	  public static synchronized EOQualifier thatAreAvailableToABook(Book theBook) {

			  // this is level 2 check - Does this person belong to this book - 
			  // join table where person is on the book
			  //look in personbook table for all the records where booktitle is this particular one
			  // that doesn't tell us who is the primary player
			return PERSON_BOOKS.dot(PersonBook.BOOK.eq(theBook));
	  }
	  
	  // this is personal preferences
	 public NSArray<?> preferences() {
	      return (NSArray<?>) storedValueForKey ("preferences");
	    }
	  
	  public void setPreferences (NSArray array) {
	    takeStoredValueForKey (array.mutableClone(), "preferences");
	  }
	  
	  public void newPreference(EOEnterpriseObject pref) {
	      addObjectToBothSidesOfRelationshipWithKey(pref, "preferences");
	    }

	public Book bookForPersonExcel() {
		NSArray<PersonBook> thesePersonBooks = PersonBook.fetchPersonBooks(editingContext(), PersonBook.PERSON.eq(this).and(PersonBook.IS_PRIMARY_PLAYER.eq(true)), null);
		return thesePersonBooks.count() > 0 ? thesePersonBooks.objectAtIndex(0).book() : null;
	}

	public Boolean isAPrimaryPlayer() {
		NSArray<PersonBook> thesePersonBooks = PersonBook.fetchPersonBooks(editingContext(), PersonBook.PERSON.eq(this).and(PersonBook.IS_PRIMARY_PLAYER.eq(true)), null);
		return (thesePersonBooks.count() > 0);
	}
}
