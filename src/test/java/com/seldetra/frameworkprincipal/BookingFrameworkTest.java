/*
 * Checks that starting the test database brings up the ERCoreBusinessLogic principal, and that
 * BookingFramework.sharedInstance answers the same instance the ERXFrameworkPrincipal registry
 * holds for its class.
 */
package com.seldetra.frameworkprincipal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.seldetra.BookingTestDatabase;

import er.corebusinesslogic.ERCoreBusinessLogic;
import er.extensions.ERXFrameworkPrincipal;

import org.junit.Test;

public class BookingFrameworkTest {

  @Test
  public void startsAfterERCoreBusinessLogic() throws Exception {
    BookingTestDatabase.start();
    assertNotNull(ERXFrameworkPrincipal.sharedInstance(ERCoreBusinessLogic.class));
    assertNotNull(BookingFramework.sharedInstance());
    assertSame(BookingFramework.sharedInstance(), ERXFrameworkPrincipal.sharedInstance(BookingFramework.class));
  }
}
