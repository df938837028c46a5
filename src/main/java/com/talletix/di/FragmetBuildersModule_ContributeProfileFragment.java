/*
 * Two independent injector subcomponents share this module, each with its own generated factory,
 * so the two fragments are injected separately.
 */
package com.talletix.di;

import com.talletix.ui.more.MembershipsFragment;
import com.talletix.ui.more.ProfileFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that declares the subcomponents used to inject MembershipsFragment and
 * ProfileFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeProfileFragment {

    /**
     * Adds no modules, so the fragment's bindings must come from the parent component.
     */
    @Subcomponent
    public interface MembershipsFragmentSubcomponent extends AndroidInjector<MembershipsFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<MembershipsFragment> {
        }
    }

    /**
     * Like the one above, this one lists no modules and relies on the parent's bindings.
     */
    @Subcomponent
    public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<ProfileFragment> {
        }
    }
}
