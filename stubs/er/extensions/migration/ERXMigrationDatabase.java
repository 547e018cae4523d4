/*
 * Stand-in for the Wonder class er.extensions.migration.ERXMigrationDatabase: the database that a
 * migration changes, and the Migration base class.
 */
package er.extensions.migration;

import com.webobjects.eoaccess.EOAdaptorChannel;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

public class ERXMigrationDatabase {
  private final EOAdaptorChannel channel;

  public ERXMigrationDatabase(EOAdaptorChannel channel) {
    this.channel = channel;
  }

  public EOAdaptorChannel adaptorChannel() {
    return channel;
  }

  public ERXMigrationTable newTableNamed(String name) {
    return new ERXMigrationTable(channel, name);
  }

  public abstract static class Migration {

    public abstract NSArray<ERXModelVersion> modelDependencies();

    public abstract void upgrade(EOEditingContext editingContext, ERXMigrationDatabase database) throws Throwable;

    public abstract void downgrade(EOEditingContext editingContext, ERXMigrationDatabase database) throws Throwable;
  }
}
