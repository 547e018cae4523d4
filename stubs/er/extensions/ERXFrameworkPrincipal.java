/*
 * Stand-in for the Wonder class er.extensions.ERXFrameworkPrincipal: sets up a framework's
 * principal class once, after the principals named in its REQUIRES field.
 */
package er.extensions;

import java.util.HashMap;
import java.util.Map;

public abstract class ERXFrameworkPrincipal {
  private static final Map<Class<?>, ERXFrameworkPrincipal> principals = new HashMap<Class<?>, ERXFrameworkPrincipal>();

  /**
   * Starts the classes in the principal's REQUIRES, then creates the principal and calls
   * initialize() and finishInitialization().
   */
  public static synchronized void setUpFrameworkPrincipalClass(Class<?> principalClass) {
    if (principals.containsKey(principalClass)) {
      return;
    }
    principals.put(principalClass, null);
    try {
      for (Class<?> required : requires(principalClass)) {
        setUpFrameworkPrincipalClass(required);
      }
      ERXFrameworkPrincipal principal = (ERXFrameworkPrincipal) principalClass.getDeclaredConstructor().newInstance();
      principal.initialize();
      principal.finishInitialization();
      principals.put(principalClass, principal);
    } catch (ReflectiveOperationException e) {
      principals.remove(principalClass);
      throw new IllegalStateException("Cannot set up " + principalClass.getName(), e);
    }
  }

  private static Class<?>[] requires(Class<?> principalClass) throws IllegalAccessException {
    try {
      return (Class<?>[]) principalClass.getField("REQUIRES").get(null);
    } catch (NoSuchFieldException e) {
      return new Class<?>[0];
    }
  }

  public static synchronized ERXFrameworkPrincipal sharedInstance(Class<?> principalClass) {
    return principals.get(principalClass);
  }

  public void initialize() {
  }

  public abstract void finishInitialization();
}
