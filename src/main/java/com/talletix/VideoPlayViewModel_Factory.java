/*
 * Dagger factory that builds a new PlayerViewModel with no dependencies on each call to get, while
 * create returns one shared factory.
 */
package com.talletix;

import com.talletix.ui.player.PlayerViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoPlayViewModel_Factory implements Factory<PlayerViewModel> {
  @Override
  public PlayerViewModel get() {
    return newInstance();
  }

  public static VideoPlayViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayerViewModel newInstance() {
    return new PlayerViewModel();
  }

  // The holder class is initialised only on the first call to create, so the shared factory is
  // built lazily by class loading.
  private static final class InstanceHolder {
    private static final VideoPlayViewModel_Factory INSTANCE = new VideoPlayViewModel_Factory();
  }
}
