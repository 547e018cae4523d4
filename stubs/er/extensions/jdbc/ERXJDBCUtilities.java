/*
 * Stand-in for the Wonder class er.extensions.jdbc.ERXJDBCUtilities: SQL run on an adaptor
 * channel's JDBC connection.
 */
package er.extensions.jdbc;

import com.webobjects.eoaccess.EOAdaptorChannel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.Statement;

public class ERXJDBCUtilities {

  public static int executeUpdate(EOAdaptorChannel channel, String sql) throws SQLException {
    try (Statement statement = channel.connection().createStatement()) {
      return statement.executeUpdate(sql);
    }
  }

  /** Runs each statement, ended by a semicolon, of the classpath resource of that name. */
  public static int executeUpdateScriptFromResourceNamed(EOAdaptorChannel channel, String resourceName, String frameworkName) throws SQLException, IOException {
    try (InputStream in = ERXJDBCUtilities.class.getClassLoader().getResourceAsStream(resourceName)) {
      if (in == null) {
        throw new IOException("No resource " + resourceName + " in " + frameworkName);
      }
      int count = 0;
      for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
        if (!sql.isBlank()) {
          count += executeUpdate(channel, sql);
        }
      }
      return count;
    }
  }

  public static String databaseProductName(EOAdaptorChannel channel) throws SQLException {
    return channel.connection().getMetaData().getDatabaseProductName();
  }
}
