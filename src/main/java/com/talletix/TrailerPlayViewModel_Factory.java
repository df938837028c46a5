/*
 * Creates a new TrailerPlayViewModel on each get call; create returns one shared factory held in a
 * nested holder class, which is initialised on first access.
 */
package com.talletix;

import dagger.internal.Factory;

public final class TrailerPlayViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    return new TrailerPlayViewModel();
  }

  public static TrailerPlayViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final TrailerPlayViewModel_Factory INSTANCE = new TrailerPlayViewModel_Factory();
  }
}
