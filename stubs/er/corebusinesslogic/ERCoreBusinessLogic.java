/*
 * Stand-in for the Wonder class er.corebusinesslogic.ERCoreBusinessLogic: the framework principal
 * of the core business logic, whose model is ERCoreBusinessLogic.eomodeld.
 */
package er.corebusinesslogic;

import er.extensions.ERXFrameworkPrincipal;

public class ERCoreBusinessLogic extends ERXFrameworkPrincipal {
  static {
    setUpFrameworkPrincipalClass(ERCoreBusinessLogic.class);
  }

  @Override
  public void finishInitialization() {
  }
}
