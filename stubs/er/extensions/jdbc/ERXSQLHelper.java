/*
 * Stand-in for the Wonder class er.extensions.jdbc.ERXSQLHelper: its ColumnIndex, a column of an
 * index.
 */
package er.extensions.jdbc;

public class ERXSQLHelper {

  public static class ColumnIndex {
    private final String columnName;

    public ColumnIndex(String columnName) {
      this.columnName = columnName;
    }

    public String columnName() {
      return columnName;
    }
  }
}
