/*
 * Builds the initial booking schema: it creates fourteen tables, among them show, book, event,
 * showtime, instrument, instrument family, person and security plus the join tables linking them,
 * sets each table's id primary key, adds a unique login index, then wires every foreign key once
 * all tables exist. After the schema it runs a database-specific startup script from the
 * framework's resources and rewrites the sample user's password as a hash. Downgrading does
 * nothing.
 */
package com.seldetra.migration;

import com.seldetra.Utilities.SeldetraUtilities;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import er.extensions.foundation.ERXProperties;
import er.extensions.jdbc.ERXJDBCUtilities;
import er.extensions.jdbc.ERXSQLHelper;
import er.extensions.migration.ERXMigrationDatabase;
import er.extensions.migration.ERXMigrationIndex;
import er.extensions.migration.ERXMigrationTable;
import er.extensions.migration.ERXModelVersion;

public class Booking0 extends ERXMigrationDatabase.Migration {

	/* (non-Javadoc)
	 * @see er.extensions.migration.ERXMigrationDatabase.Migration#downgrade(com.webobjects.eocontrol.EOEditingContext, er.extensions.migration.ERXMigrationDatabase)
	 */
	@Override
	public void downgrade(EOEditingContext ec, ERXMigrationDatabase database) throws Throwable {
	}
	
	/**
	 * Returning null declares no other model versions this migration must wait for.
	 */
	@Override
	public NSArray<ERXModelVersion> modelDependencies() {
		return null;
	}

	/* (non-Javadoc)
	 * @see er.extensions.migration.ERXMigrationDatabase.Migration#upgrade(com.webobjects.eocontrol.EOEditingContext, er.extensions.migration.ERXMigrationDatabase)
	 */
	@Override
	public void upgrade(EOEditingContext ec, ERXMigrationDatabase database) throws Throwable {

		// Each table follows the same order: declare columns, create the table, then set its
		// primary key. The boolean passed to each column method is whether the column allows null,
		// so false here makes booktitle, id, isretired and showid NOT NULL.
		ERXMigrationTable booktablemigrationTable = database.newTableNamed("book");
		booktablemigrationTable.newLargeStringColumn("booktitle", false);
		booktablemigrationTable.newIntegerColumn("id", false);
		booktablemigrationTable.newFlagBooleanColumn("isretired", false);
		booktablemigrationTable.newIntegerColumn("showid", false);
		booktablemigrationTable.create();
		booktablemigrationTable.setPrimaryKey("id");
		
		ERXMigrationTable eventtablemigrationTable = database.newTableNamed("event");
		eventtablemigrationTable.newTimestampColumn("eventdate", false);
		eventtablemigrationTable.newIntegerColumn("id", false);
		// islocked is the one nullable column in event, so an event may be saved without a lock
		// flag.
		eventtablemigrationTable.newFlagBooleanColumn("islocked", true);
		eventtablemigrationTable.newIntegerColumn("showid", false);
		eventtablemigrationTable.newIntegerColumn("showtimeid", false);
		eventtablemigrationTable.create();
		eventtablemigrationTable.setPrimaryKey("id");
		
		ERXMigrationTable eventbooktablemigrationTable = database.newTableNamed("eventbook");
		eventbooktablemigrationTable.newIntegerColumn("bookid", false);
		eventbooktablemigrationTable.newIntegerColumn("eventid", false);
		eventbooktablemigrationTable.newIntegerColumn("id", false);
		// personid may be null so an event book can exist with no player; Event.populateEventBooks
		// creates such rows when a book has no current primary player.
		eventbooktablemigrationTable.newIntegerColumn("personid", true);
		eventbooktablemigrationTable.create();
		eventbooktablemigrationTable.setPrimaryKey("id");
		
		ERXMigrationTable eventpersontablemigrationTable = database.newTableNamed("eventperson");
		eventpersontablemigrationTable.newIntegerColumn("eventid", false);
		eventpersontablemigrationTable.newIntegerColumn("id", false);
		eventpersontablemigrationTable.newIntegerColumn("personid", false);
		eventpersontablemigrationTable.create();
		eventpersontablemigrationTable.setPrimaryKey("id");
		
		ERXMigrationTable instrumenttablemigrationTable = database.newTableNamed("instrument");
		// available is NOT NULL, so an instrument row needs an explicit value; Instrument.init
		// sets it to true for new objects.
		instrumenttablemigrationTable.newFlagBooleanColumn("available", false);
		instrumenttablemigrationTable.newIntegerColumn("id", false);
		instrumenttablemigrationTable.newIntegerColumn("instrumentfamilyid", false);
		instrumenttablemigrationTable.newLargeStringColumn("instrumentname", false);
		instrumenttablemigrationTable.create();
		instrumenttablemigrationTable.setPrimaryKey("id");
		
		ERXMigrationTable instrumentbooktablemigrationTable = database.newTableNamed("instrumentbook");
		instrumentbooktablemigrationTable.newIntegerColumn("bookid", false);
		instrumentbooktablemigrationTable.newIntegerColumn("id", false);
		instrumentbooktablemigrationTable.newIntegerColumn("instrumentid", false);
		instrumentbooktablemigrationTable.create();
		instrumentbooktablemigrationTable.setPrimaryKey("id");
		
		ERXMigrationTable instrumentfamilytablemigrationTable = database.newTableNamed("instrumentfamily");
		instrumentfamilytablemigrationTable.newLargeStringColumn("familyname", false);
		instrumentfamilytablemigrationTable.newIntegerColumn("id", false);
		instrumentfamilytablemigrationTable.create();
		instrumentfamilytablemigrationTable.setPrimaryKey("id");
		
		ERXMigrationTable persontablemigrationTable = database.newTableNamed("person");
		persontablemigrationTable.newFlagBooleanColumn("administrator", false);
		persontablemigrationTable.newDateColumn("creationdate", false);
		persontablemigrationTable.newFlagBooleanColumn("current", false);
		persontablemigrationTable.newLargeStringColumn("firstname", false);
		persontablemigrationTable.newIntegerColumn("id", false);
		persontablemigrationTable.newLargeStringColumn("lastname", false);
		persontablemigrationTable.newLargeStringColumn("loginname", false);
		// Unlike the other text columns, password is capped at 100 characters; Person stores
		// SeldetraUtilities.SHABase64String of the password here, not the typed text.
		persontablemigrationTable.newStringColumn("password", 100, false);
		persontablemigrationTable.newIntegerColumn("personsecurityid", false);
		// Precision 38 and scale 2 keep two decimal places, so a salary like 1234.50 is stored
		// exactly.
		persontablemigrationTable.newBigDecimalColumn("salary", 38,2, false);
		persontablemigrationTable.create();
		
		persontablemigrationTable.setPrimaryKey("id");
		// The true flag makes login_idx unique, so two persons cannot share a loginname;
		// Person.validateLogin fetches a single required person by loginname, current flag and
		// password hash.
		ERXMigrationIndex loginnameIndex = new ERXMigrationIndex("login_idx", 
				 																										                  true, new ERXSQLHelper.ColumnIndex("loginname"));
		persontablemigrationTable.addIndex(loginnameIndex);
		
		ERXMigrationTable personbooktablemigrationTable = database.newTableNamed("personbook");
		personbooktablemigrationTable.newIntegerColumn("bookid", false);
		personbooktablemigrationTable.newIntegerColumn("id", false);
		personbooktablemigrationTable.newFlagBooleanColumn("isprimaryplayer", false);
		personbooktablemigrationTable.newIntegerColumn("personid", false);
		personbooktablemigrationTable.create();
		personbooktablemigrationTable.setPrimaryKey("id");
		
		ERXMigrationTable personinstrumenttablemigrationTable = database.newTableNamed("personinstrument");
		personinstrumenttablemigrationTable.newIntegerColumn("id", false);
		personinstrumenttablemigrationTable.newIntegerColumn("instrumentid", false);
		personinstrumenttablemigrationTable.newIntegerColumn("personid", false);
		personinstrumenttablemigrationTable.create();
		personinstrumenttablemigrationTable.setPrimaryKey("id");
		
		ERXMigrationTable personsecuritytablemigrationTable = database.newTableNamed("personsecurity");
		personsecuritytablemigrationTable.newFlagBooleanColumn("canassignplayer", false);
		personsecuritytablemigrationTable.newFlagBooleanColumn("canmanagebook", false);
		personsecuritytablemigrationTable.newFlagBooleanColumn("canmanageevent", false);
		personsecuritytablemigrationTable.newFlagBooleanColumn("canmanageinstrument", false);
		personsecuritytablemigrationTable.newFlagBooleanColumn("canmanagepeople", false);
		personsecuritytablemigrationTable.newFlagBooleanColumn("canmanageshow", false);
		personsecuritytablemigrationTable.newIntegerColumn("id", false);
		personsecuritytablemigrationTable.create();
		personsecuritytablemigrationTable.setPrimaryKey("id");
		
		ERXMigrationTable personshowtablemigrationTable = database.newTableNamed("personshow");
		personshowtablemigrationTable.newIntegerColumn("id", false);
		personshowtablemigrationTable.newIntegerColumn("personid", false);
		personshowtablemigrationTable.newIntegerColumn("showid", false);
		personshowtablemigrationTable.create();
		personshowtablemigrationTable.setPrimaryKey("id");
		
		ERXMigrationTable showtablemigrationTable = database.newTableNamed("show");
		showtablemigrationTable.newIntegerColumn("id", false);
		showtablemigrationTable.newFlagBooleanColumn("running", false);
		showtablemigrationTable.newLargeStringColumn("showname", false);
		showtablemigrationTable.create();
		showtablemigrationTable.setPrimaryKey("id");
		
		ERXMigrationTable showtimetablemigrationTable = database.newTableNamed("showtime");
		showtimetablemigrationTable.newLargeStringColumn("eventtimeshorttitle", false);
		showtimetablemigrationTable.newLargeStringColumn("eventtimetitle", false);
		showtimetablemigrationTable.newIntegerColumn("id", false);
		// starttime is a large string column rather than a time type, so whatever format callers
		// use is stored as text.
		showtimetablemigrationTable.newLargeStringColumn("starttime", false);
		showtimetablemigrationTable.create();
		showtimetablemigrationTable.setPrimaryKey("id");
		
		
		  // Foreign keys are added only after every table exists, because several point at tables
		  // created later: book and event reference show, which is created near the end.
		  booktablemigrationTable.addForeignKey("showid", "show", "id");
		  eventtablemigrationTable.addForeignKey("showid", "show", "id");
		  eventtablemigrationTable.addForeignKey("showtimeid", "showtime", "id");
		  eventbooktablemigrationTable.addForeignKey("bookid", "book", "id");
		  eventbooktablemigrationTable.addForeignKey("eventid", "event", "id");
		  // This key sits on the nullable personid column; rows whose personid is null are not
		  // tied to any person.
		  eventbooktablemigrationTable.addForeignKey("personid", "person", "id");
		  eventpersontablemigrationTable.addForeignKey("eventid", "event", "id");
		  eventpersontablemigrationTable.addForeignKey("personid", "person", "id");
		  instrumenttablemigrationTable.addForeignKey("instrumentfamilyid", "instrumentfamily", "id");
		  instrumentbooktablemigrationTable.addForeignKey("bookid", "book", "id");
		  instrumentbooktablemigrationTable.addForeignKey("instrumentid", "instrument", "id");
		  // Each person must reference a personsecurity row, since personsecurityid is NOT NULL;
		  // Person.init creates an all-false security record for every new person.
		  persontablemigrationTable.addForeignKey("personsecurityid", "personsecurity", "id");
		  personbooktablemigrationTable.addForeignKey("bookid", "book", "id");
		  personbooktablemigrationTable.addForeignKey("personid", "person", "id");
		  personinstrumenttablemigrationTable.addForeignKey("instrumentid", "instrument", "id");
		  personinstrumenttablemigrationTable.addForeignKey("personid", "person", "id");
		  personshowtablemigrationTable.addForeignKey("personid", "person", "id");
		  personshowtablemigrationTable.addForeignKey("showid", "show", "id");
		  
		 // The script name is built from the database product name reported by the adaptor
		 // channel, so each database gets its own resource, looked up in the BookingFramework
		 // bundle; a product name of Foo loads Startup-Foo.sql.
		 ERXJDBCUtilities.executeUpdateScriptFromResourceNamed(database.adaptorChannel(), 
				 																								"Startup-" + ERXJDBCUtilities.databaseProductName(database.adaptorChannel()) + ".sql", 
				 																								"BookingFramework");
		 // The sample user's password comes from the sampleUserPassword property and is stored as
		 // SeldetraUtilities.SHABase64String of it, the same form Person.validateLogin compares
		 // against; the UPDATE affects only rows with loginname sampleuser that exist when it
		 // runs, including any the startup script has just inserted.
		 ERXJDBCUtilities.executeUpdate(database.adaptorChannel(), "UPDATE person set password = '" + SeldetraUtilities.SHABase64String(ERXProperties.stringForKey("sampleUserPassword")) + "' where loginname = 'sampleuser'");
		 // Logs the detected product name to standard output, the same name that picked the
		 // startup script.
		 System.out.println("Database adapter = " + ERXJDBCUtilities.databaseProductName(database.adaptorChannel()).toString());
	  }

}
