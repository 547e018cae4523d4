/*
 * Stand-in for the Wonder class er.extensions.migration.ERXMigrator: runs, model by model in the
 * order of er.migration.modelNames, the classes <MigrationClassPrefix><n> from the version after
 * the last one recorded in the table _dbupdater, each in its own transaction.
 */
package er.extensions.migration;

import com.webobjects.eoaccess.EOAdaptorChannel;
import com.webobjects.eocontrol.EOEditingContext;

import er.extensions.foundation.ERXProperties;
import er.extensions.jdbc.ERXJDBCUtilities;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ERXMigrator {

  public static void migrateToLatest() {
    try (Connection connection = EOAdaptorChannel.openConnection()) {
      EOAdaptorChannel channel = new EOAdaptorChannel(connection);
      ERXJDBCUtilities.executeUpdate(channel, "CREATE TABLE IF NOT EXISTS _dbupdater (modelname varchar(100) PRIMARY KEY, version integer NOT NULL)");
      connection.setAutoCommit(false);
      for (String modelName : ERXProperties.stringForKey("er.migration.modelNames").split("\\s*,\\s*")) {
        String prefix = ERXProperties.stringForKey(modelName + ".MigrationClassPrefix");
        for (int version = lastVersion(connection, modelName) + 1;; version++) {
          Class<?> migrationClass;
          try {
            migrationClass = Class.forName(prefix + version);
          } catch (ClassNotFoundException e) {
            break;
          }
          ERXMigrationDatabase.Migration migration = (ERXMigrationDatabase.Migration) migrationClass.getDeclaredConstructor().newInstance();
          // modelDependencies() is never called here, so the order comes only from
          // er.migration.modelNames, unlike Wonder, which first migrates the models a migration
          // depends on.
          migration.upgrade(new EOEditingContext(), new ERXMigrationDatabase(channel));
          try (PreparedStatement statement = connection.prepareStatement(
              "INSERT INTO _dbupdater (modelname, version) VALUES (?, ?) ON CONFLICT (modelname) DO UPDATE SET version = excluded.version")) {
            statement.setString(1, modelName);
            statement.setInt(2, version);
            statement.executeUpdate();
          }
          connection.commit();
        }
      }
    } catch (Throwable e) {
      throw new IllegalStateException("Migration failed: " + e, e);
    }
  }

  private static int lastVersion(Connection connection, String modelName) throws SQLException {
    try (PreparedStatement statement = connection.prepareStatement("SELECT version FROM _dbupdater WHERE modelname = ?")) {
      statement.setString(1, modelName);
      try (ResultSet result = statement.executeQuery()) {
        return result.next() ? result.getInt(1) : -1;
      }
    }
  }
}
