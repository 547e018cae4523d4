/*
 * Registers BookingFramework as its framework's principal, with ERCoreBusinessLogic listed as
 * required, and hands out one shared instance looked up lazily from the principal registry; both
 * initialization hooks are empty.
 */
package com.seldetra.frameworkprincipal;

import er.corebusinesslogic.ERCoreBusinessLogic;
import er.extensions.ERXFrameworkPrincipal;

import org.apache.log4j.Logger;

public class BookingFramework extends ERXFrameworkPrincipal {
  public static final Class<?>[] REQUIRES = new Class[] { ERCoreBusinessLogic.class };

  static {
    setUpFrameworkPrincipalClass(BookingFramework.class);
  }

  public BookingFramework() {
  }
  
  @Override
  public void finishInitialization() { }

  @Override
  public void initialize() { }

  public final static Logger log = Logger.getLogger( BookingFramework.class );
  
  protected static BookingFramework sharedInstance;

  public static BookingFramework sharedInstance() {
    // The outer test skips locking once the field is set; the inner test stops a thread that
    // waited on the lock from repeating the lookup.
    if (sharedInstance == null) {
      synchronized (BookingFramework.class) {
        if (sharedInstance == null) {
          sharedInstance = (BookingFramework) sharedInstance(BookingFramework.class);
        }
      }
    }
    return sharedInstance;
  }

}
