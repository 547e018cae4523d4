/*
 * Stand-in for the Wonder class er.extensions.migration.ERXModelVersion: the type of a migration's
 * model dependencies, which no migration here has.
 */
package er.extensions.migration;

public class ERXModelVersion {
}
