/*
 * Checks the schema that the migrations leave in the booking_test database built by
 * BookingTestDatabase.start: the tables and unique login index, the boolean is_deleted column, and
 * the showbook table. It also checks that a second migration run changes neither the recorded
 * model versions nor the sample user. Every query compares first-column values as strings.
 */
package com.seldetra.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldetra.BookingTestDatabase;
import com.webobjects.eoaccess.EOAdaptorChannel;

import er.extensions.migration.ERXMigrationDatabase;
import er.extensions.migration.ERXMigrator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class MigrationTest {

  @BeforeClass
  public static void start() throws SQLException {
    BookingTestDatabase.start();
  }

  /**
   * Runs the SQL on its own adaptor connection and answers the first column of each row as a
   * string, in result order. The connection, statement and result set are closed even when the
   * query throws.
   */
  private static List<String> query(String sql) throws SQLException {
    List<String> rows = new ArrayList<String>();
    try (Connection connection = EOAdaptorChannel.openConnection(); Statement statement = connection.createStatement();
        ResultSet result = statement.executeQuery(sql)) {
      while (result.next()) {
        rows.add(result.getString(1));
      }
    }
    return rows;
  }

  @Test
  public void booking0CreatesTheTablesAndTheUniqueLoginIndex() throws SQLException {
    List<String> tables = query("SELECT table_name FROM information_schema.tables WHERE table_schema = 'public'");
    for (String table : new String[] { "book", "event", "eventbook", "eventperson", "instrument", "instrumentbook", "instrumentfamily", "person",
        "personbook", "personinstrument", "personsecurity", "personshow", "show", "showtime" }) {
      assertTrue(table, tables.contains(table));
    }
    // The definition is compared as pg_indexes spells it, so only a unique btree index on
    // loginname passes, not just any index named login_idx.
    assertEquals(List.of("CREATE UNIQUE INDEX login_idx ON public.person USING btree (loginname)"),
        query("SELECT indexdef FROM pg_indexes WHERE indexname = 'login_idx'"));
  }

  @Test
  public void booking1MakesIsDeletedBooleanNotNullAndKeepsItsValues() throws Throwable {
    String column = "SELECT data_type || ' ' || is_nullable FROM information_schema.columns WHERE table_name = 'ercaudittrail' AND column_name = 'is_deleted'";
    assertEquals(List.of("boolean NO"), query(column));
    try (Connection connection = EOAdaptorChannel.openConnection(); Statement statement = connection.createStatement()) {
      // Rows with both values go in before Booking1 runs again on this connection. This shows the
      // upgrade keeps existing values, reading back t and f, and does not fail on a column that is
      // already boolean.
      statement.executeUpdate("INSERT INTO ercaudittrail (id, is_deleted) VALUES (1, true), (2, false)");
      new Booking1().upgrade(null, new ERXMigrationDatabase(new EOAdaptorChannel(connection)));
    }
    assertEquals(List.of("boolean NO"), query(column));
    assertEquals(List.of("t", "f"), query("SELECT is_deleted FROM ercaudittrail ORDER BY id"));
  }

  @Test
  public void booking2CreatesShowBook() throws SQLException {
    assertEquals(List.of("bookid", "id", "showid"),
        query("SELECT column_name FROM information_schema.columns WHERE table_name = 'showbook' ORDER BY column_name"));
  }

  @Test
  public void aSecondRunChangesNothing() throws SQLException {
    // Both results are read before migrateToLatest and compared after. A version bump or a
    // reinserted sample user would show up as a difference, and Booking at 2 is the version
    // expected as latest.
    List<String> versions = query("SELECT modelname || ' ' || version FROM _dbupdater ORDER BY modelname");
    List<String> people = query("SELECT count(*) FROM person WHERE loginname = 'sampleuser'");
    ERXMigrator.migrateToLatest();
    assertEquals(List.of("Booking 2", "ERCoreBusinessLogic 0"), versions);
    assertEquals(versions, query("SELECT modelname || ' ' || version FROM _dbupdater ORDER BY modelname"));
    assertEquals(List.of("1"), people);
    assertEquals(people, query("SELECT count(*) FROM person WHERE loginname = 'sampleuser'"));
  }
}
