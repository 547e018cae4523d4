/*
 * Stand-in for the Wonder class er.extensions.migration.ERXMigrationTable: a table's columns in
 * PostgreSQL types, created on create(); keys and indexes are added at once.
 */
package er.extensions.migration;

import com.webobjects.eoaccess.EOAdaptorChannel;

import er.extensions.jdbc.ERXJDBCUtilities;
import er.extensions.jdbc.ERXSQLHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ERXMigrationTable {
  private final EOAdaptorChannel channel;
  private final String name;
  private final List<String> columns = new ArrayList<String>();

  ERXMigrationTable(EOAdaptorChannel channel, String name) {
    this.channel = channel;
    this.name = name;
  }

  /**
   * A column is only kept for the next create(), so one added after create() never reaches the
   * database, unlike Wonder, which adds a column to an already created table at once.
   */
  private void newColumn(String columnName, String type, boolean allowsNull) {
    columns.add(columnName + " " + type + (allowsNull ? "" : " NOT NULL"));
  }

  public void newLargeStringColumn(String columnName, boolean allowsNull) {
    newColumn(columnName, "text", allowsNull);
  }

  public void newStringColumn(String columnName, int width, boolean allowsNull) {
    newColumn(columnName, "varchar(" + width + ")", allowsNull);
  }

  public void newIntegerColumn(String columnName, boolean allowsNull) {
    newColumn(columnName, "integer", allowsNull);
  }

  public void newFlagBooleanColumn(String columnName, boolean allowsNull) {
    newColumn(columnName, "boolean", allowsNull);
  }

  public void newTimestampColumn(String columnName, boolean allowsNull) {
    newColumn(columnName, "timestamp", allowsNull);
  }

  public void newDateColumn(String columnName, boolean allowsNull) {
    newColumn(columnName, "date", allowsNull);
  }

  public void newBigDecimalColumn(String columnName, int precision, int scale, boolean allowsNull) {
    newColumn(columnName, "numeric(" + precision + ", " + scale + ")", allowsNull);
  }

  public void create() throws SQLException {
    ERXJDBCUtilities.executeUpdate(channel, "CREATE TABLE " + name + " (" + String.join(", ", columns) + ")");
  }

  public void setPrimaryKey(String... columnNames) throws SQLException {
    ERXJDBCUtilities.executeUpdate(channel, "ALTER TABLE " + name + " ADD PRIMARY KEY (" + String.join(", ", columnNames) + ")");
  }

  public void addIndex(ERXMigrationIndex index) throws SQLException {
    List<String> columnNames = new ArrayList<String>();
    for (ERXSQLHelper.ColumnIndex column : index.columns) {
      columnNames.add(column.columnName());
    }
    ERXJDBCUtilities.executeUpdate(channel, "CREATE " + (index.unique ? "UNIQUE " : "") + "INDEX " + index.name + " ON " + name + " (" + String.join(", ", columnNames) + ")");
  }

  public void addForeignKey(String columnName, String destinationTable, String destinationColumn) throws SQLException {
    ERXJDBCUtilities.executeUpdate(channel, "ALTER TABLE " + name + " ADD CONSTRAINT " + name + "_" + columnName + "_fk FOREIGN KEY (" + columnName + ") REFERENCES "
        + destinationTable + " (" + destinationColumn + ")");
  }
}
