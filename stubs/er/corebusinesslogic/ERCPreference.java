/*
 * Stand-in for the Wonder class er.corebusinesslogic.ERCPreference: one preference of a user, a
 * key and a value (entity ERCPreference of ERCoreBusinessLogic.eomodeld).
 */
package er.corebusinesslogic;

import er.extensions.eof.ERXGenericRecord;

public class ERCPreference extends ERXGenericRecord {
}
