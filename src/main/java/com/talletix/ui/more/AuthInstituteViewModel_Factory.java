/*
 * Shares one factory instance through a holder class that the JVM initializes on first access,
 * while each get() still builds a fresh AuthInstituteViewModel with no arguments.
 */
package com.talletix.ui.more;

import dagger.internal.Factory;

public final class AuthInstituteViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    return new AuthInstituteViewModel();
  }

  public static AuthInstituteViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final AuthInstituteViewModel_Factory INSTANCE = new AuthInstituteViewModel_Factory();
  }
}
