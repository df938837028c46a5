/*
 * Registers ActivatedAddLibraryFragmentppp with Dagger's Android support. The map entry is keyed
 * by that fragment's class and holds the builder of the subcomponent below, which injects the
 * fragment's members.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.more.ActivatedAddLibraryFragmentppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
subcomponents =
FragmetBuildersModule_ContributeAtivatedAddLibraryFragmentppp
.ActivatedAddLibraryFragmentpppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeAtivatedAddLibraryFragmentppp {
/**
 * Private: only Dagger reads this module, through its annotations.
 */
private FragmetBuildersModule_ContributeAtivatedAddLibraryFragmentppp() {}

/**
 * The key and the subcomponent must name the same fragment class, or injection would reach the
 * wrong injector.
 */
@Binds
@IntoMap
@FragmentKey(ActivatedAddLibraryFragmentppp.class)
abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ActivatedAddLibraryFragmentpppSubcomponent.Builder builder);

/**
 * Lists no modules of its own, so it sees only the bindings of its parent component.
 */
@Subcomponent
public interface ActivatedAddLibraryFragmentpppSubcomponent extends AndroidInjector<ActivatedAddLibraryFragmentppp> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ActivatedAddLibraryFragmentppp> {}
}
        }
