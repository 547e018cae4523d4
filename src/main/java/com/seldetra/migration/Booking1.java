/*
 * Adjusts the ERCoreBusinessLogic audit-trail table: it converts is_deleted to a boolean column
 * and then forbids nulls in it, using PostgreSQL ALTER TABLE syntax.
 */
package com.seldetra.migration;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import er.extensions.jdbc.ERXJDBCUtilities;
import er.extensions.migration.ERXMigrationDatabase;
import er.extensions.migration.ERXModelVersion;

public class Booking1 extends ERXMigrationDatabase.Migration {

	@Override
	public NSArray<ERXModelVersion> modelDependencies() {
		return null;
	}

	/* (non-Javadoc)
	 * @see er.extensions.migration.ERXMigrationDatabase.Migration#downgrade(com.webobjects.eocontrol.EOEditingContext, er.extensions.migration.ERXMigrationDatabase)
	 */
	@Override
	public void downgrade(EOEditingContext ec, ERXMigrationDatabase database) throws Throwable {
	}

	/* (non-Javadoc)
	 * @see er.extensions.migration.ERXMigrationDatabase.Migration#upgrade(com.webobjects.eocontrol.EOEditingContext, er.extensions.migration.ERXMigrationDatabase)
	 */
	@Override
	public void upgrade(EOEditingContext editingContext, ERXMigrationDatabase database) throws Throwable {
		// coalesce turns each existing null into false while casting, so by the time the next
		// statement adds NOT NULL no row can violate it; the two steps must stay in this order.
		ERXJDBCUtilities.executeUpdate(database.adaptorChannel(), "ALTER TABLE ERCAuditTrail ALTER COLUMN is_deleted TYPE boolean USING coalesce(CAST(is_deleted AS boolean), false)");
		ERXJDBCUtilities.executeUpdate(database.adaptorChannel(), "ALTER TABLE ERCAuditTrail ALTER COLUMN is_deleted SET NOT NULL");
	}

}
