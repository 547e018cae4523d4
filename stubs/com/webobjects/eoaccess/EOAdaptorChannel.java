/*
 * Stand-in for the WebObjects class com.webobjects.eoaccess.EOAdaptorChannel: a JDBC connection
 * to PostgreSQL, with the row operations of the editing contexts. Values are bound as parameters.
 */
package com.webobjects.eoaccess;

import er.extensions.foundation.ERXProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EOAdaptorChannel {
  private static EOAdaptorChannel defaultChannel;
  private final Connection connection;

  public EOAdaptorChannel(Connection connection) {
    this.connection = connection;
  }

  /** The channel that the editing contexts share. */
  public static synchronized EOAdaptorChannel defaultChannel() {
    // One connection, opened on the first call and then kept, serves every editing context. The
    // real EOAdaptorChannel has no shared default like this; channels are reached through an
    // EODatabaseContext.
    if (defaultChannel == null) {
      defaultChannel = new EOAdaptorChannel(openConnection());
    }
    return defaultChannel;
  }

  /** A new connection to the database that the settings name. */
  public static Connection openConnection() {
    try {
      return DriverManager.getConnection(ERXProperties.stringForKey("dbConnectURLGLOBAL"), ERXProperties.stringForKey("dbConnectUserGLOBAL"),
          ERXProperties.stringForKey("dbConnectPasswordGLOBAL"));
    } catch (SQLException e) {
      throw new EOGeneralAdaptorException(e);
    }
  }

  public Connection connection() {
    return connection;
  }

  /** The table's rows, all of them or those whose column holds the value, by column name. */
  public List<Map<String, Object>> selectRows(String table, String column, Object value, String orderColumn) {
    String sql = "SELECT * FROM " + table + (column == null ? "" : " WHERE " + column + " = ?") + " ORDER BY " + orderColumn;
    try (PreparedStatement statement = connection.prepareStatement(sql)) {
      if (column != null) {
        statement.setObject(1, value);
      }
      List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
      try (ResultSet result = statement.executeQuery()) {
        while (result.next()) {
          Map<String, Object> row = new HashMap<String, Object>();
          for (int i = 1; i <= result.getMetaData().getColumnCount(); i++) {
            row.put(result.getMetaData().getColumnName(i), result.getObject(i));
          }
          rows.add(row);
        }
      }
      return rows;
    } catch (SQLException e) {
      throw new EOGeneralAdaptorException(e);
    }
  }

  public int maxValue(String table, String column) {
    try (PreparedStatement statement = connection.prepareStatement("SELECT coalesce(max(" + column + "), 0) FROM " + table);
        ResultSet result = statement.executeQuery()) {
      result.next();
      return result.getInt(1);
    } catch (SQLException e) {
      throw new EOGeneralAdaptorException(e);
    }
  }

  public void insertRow(String table, Map<String, Object> row) {
    String marks = String.join(", ", Collections.nCopies(row.size(), "?"));
    execute("INSERT INTO " + table + " (" + String.join(", ", row.keySet()) + ") VALUES (" + marks + ")", new ArrayList<Object>(row.values()));
  }

  public void updateRow(String table, Map<String, Object> row, String keyColumn, Object key) {
    List<Object> values = new ArrayList<Object>(row.values());
    values.add(key);
    execute("UPDATE " + table + " SET " + String.join(" = ?, ", row.keySet()) + " = ? WHERE " + keyColumn + " = ?", values);
  }

  public void deleteRow(String table, String keyColumn, Object key) {
    execute("DELETE FROM " + table + " WHERE " + keyColumn + " = ?", List.of(key));
  }

  private void execute(String sql, List<Object> values) {
    try (PreparedStatement statement = connection.prepareStatement(sql)) {
      for (int i = 0; i < values.size(); i++) {
        statement.setObject(i + 1, values.get(i));
      }
      statement.executeUpdate();
    } catch (SQLException e) {
      throw new EOGeneralAdaptorException(e);
    }
  }

  /**
   * In the real classes, beginTransaction, commitTransaction and rollbackTransaction belong to
   * EOAdaptorContext, not the channel. Here they only switch this one connection out of autocommit
   * and back.
   */
  public void beginTransaction() {
    try {
      connection.setAutoCommit(false);
    } catch (SQLException e) {
      throw new EOGeneralAdaptorException(e);
    }
  }

  public void commitTransaction() {
    try {
      connection.commit();
      connection.setAutoCommit(true);
    } catch (SQLException e) {
      throw new EOGeneralAdaptorException(e);
    }
  }

  public void rollbackTransaction() {
    try {
      connection.rollback();
      connection.setAutoCommit(true);
    } catch (SQLException e) {
      throw new EOGeneralAdaptorException(e);
    }
  }
}
