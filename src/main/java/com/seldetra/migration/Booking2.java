/*
 * Migration that adds the showbook table with three non-null integer columns, a primary key on id,
 * and foreign keys from bookid to book.id and from showid to show.id.
 */
package com.seldetra.migration;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import er.extensions.migration.ERXMigrationDatabase;
import er.extensions.migration.ERXMigrationTable;
import er.extensions.migration.ERXModelVersion;

public class Booking2 extends ERXMigrationDatabase.Migration {

	@Override
	public NSArray<ERXModelVersion> modelDependencies() {
		return null;
	}

	@Override
	public void downgrade(EOEditingContext editingContext, ERXMigrationDatabase database) throws Throwable {
	}

	@Override
	public void upgrade(EOEditingContext editingContext, ERXMigrationDatabase database) throws Throwable {
		ERXMigrationTable showbooktablemigrationTable = database.newTableNamed("showbook");
		showbooktablemigrationTable.newIntegerColumn("bookid", false);
		showbooktablemigrationTable.newIntegerColumn("id", false);
		showbooktablemigrationTable.newIntegerColumn("showid", false);
		// The key and the foreign keys are set only after create, once the table exists. The
		// foreign keys need the book and show tables, with their id columns, to exist before this
		// upgrade runs.
		showbooktablemigrationTable.create();
		showbooktablemigrationTable.setPrimaryKey("id");

		showbooktablemigrationTable.addForeignKey("bookid", "book", "id");
		showbooktablemigrationTable.addForeignKey("showid", "show", "id");
	}

}
