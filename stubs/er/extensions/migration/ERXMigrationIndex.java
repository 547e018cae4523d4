/*
 * Stand-in for the Wonder class er.extensions.migration.ERXMigrationIndex: a named index on
 * columns, unique or not.
 */
package er.extensions.migration;

import er.extensions.jdbc.ERXSQLHelper;

public class ERXMigrationIndex {
  final String name;
  final boolean unique;
  final ERXSQLHelper.ColumnIndex[] columns;

  public ERXMigrationIndex(String name, boolean unique, ERXSQLHelper.ColumnIndex... columns) {
    this.name = name;
    this.unique = unique;
    this.columns = columns;
  }
}
