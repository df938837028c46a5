/*
 * Lets Dagger's Android support inject ParentalControlsFragmentppp. The subcomponent builder is
 * bound into the fragment-injector map under the fragment's class, and the built subcomponent
 * injects the fragment.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.more.ParentalControlsFragmentppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeParentalControlsFragmentppp
            .ParentalControlsFragmentpppSubcomponent.class
    )
    public abstract class FragmetBuildersModule_ContributeParentalControlsFragmentppp {
        /**
         * Private: Dagger never creates this module.
         */
        private FragmetBuildersModule_ContributeParentalControlsFragmentppp() {}

        /**
         * The fragment class named in the key must match the one named by the subcomponent below,
         * so injection reaches that subcomponent.
         */
        @Binds
        @IntoMap
        @FragmentKey(ParentalControlsFragmentppp.class)
        abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ParentalControlsFragmentpppSubcomponent.Builder builder);

        @Subcomponent
        public interface ParentalControlsFragmentpppSubcomponent extends AndroidInjector<ParentalControlsFragmentppp> {
        /**
         * Dagger implements this builder; the inherited methods seed the fragment and then build.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ParentalControlsFragmentppp> {}
        }
        }
