/*
 * Stand-in for the Wonder migration er.corebusinesslogic.migration.ERCoreBusinessLogic0: the
 * ERCPreference and ERCAuditTrail tables.
 */
package er.corebusinesslogic.migration;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import er.extensions.migration.ERXMigrationDatabase;
import er.extensions.migration.ERXMigrationTable;
import er.extensions.migration.ERXModelVersion;

public class ERCoreBusinessLogic0 extends ERXMigrationDatabase.Migration {

  @Override
  public NSArray<ERXModelVersion> modelDependencies() {
    return null;
  }

  @Override
  public void upgrade(EOEditingContext editingContext, ERXMigrationDatabase database) throws Throwable {
    ERXMigrationTable preferenceTable = database.newTableNamed("ercpreference");
    preferenceTable.newIntegerColumn("id", false);
    preferenceTable.newLargeStringColumn("key", false);
    preferenceTable.newLargeStringColumn("value", true);
    preferenceTable.newIntegerColumn("userid", false);
    preferenceTable.create();
    preferenceTable.setPrimaryKey("id");

    ERXMigrationTable auditTrailTable = database.newTableNamed("ercaudittrail");
    auditTrailTable.newIntegerColumn("id", false);
    auditTrailTable.newFlagBooleanColumn("is_deleted", false);
    auditTrailTable.create();
    auditTrailTable.setPrimaryKey("id");
  }

  @Override
  public void downgrade(EOEditingContext editingContext, ERXMigrationDatabase database) throws Throwable {
  }
}
