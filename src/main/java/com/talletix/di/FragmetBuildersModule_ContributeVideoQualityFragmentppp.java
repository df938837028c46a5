/*
 * Lets Dagger's Android support inject VideoQualityFragmentppp. A map entry keyed by that
 * fragment's class holds the builder of the subcomponent below, which injects the fragment's
 * members.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.more.VideoQualityFragmentppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeVideoQualityFragmentppp
            .VideoQualityFragmentpppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeVideoQualityFragmentppp {
  /**
   * Private because Dagger reads the module and never creates it.
   */
  private FragmetBuildersModule_ContributeVideoQualityFragmentppp() {}

  /**
   * The builder passes through unchanged and serves as the AndroidInjector.Factory for this
   * fragment class.
   */
  @Binds
  @IntoMap
  @FragmentKey(VideoQualityFragmentppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(VideoQualityFragmentpppSubcomponent.Builder builder);

  @Subcomponent
  public interface VideoQualityFragmentpppSubcomponent extends AndroidInjector<VideoQualityFragmentppp> {
    /**
     * Dagger implements this empty builder, and its inherited steps seed the fragment and then
     * build.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VideoQualityFragmentppp> {}
  }
}
