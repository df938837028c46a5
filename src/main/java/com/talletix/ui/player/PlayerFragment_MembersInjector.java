package com.talletix.ui.player;

import dagger.MembersInjector;

/**
 * Declares no members of its own beyond the MembersInjector type.
 */
public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
    // DaggerAppComponent's PlayerFragment subcomponent sets viewModelFactory itself.
    @Override
    public void injectMembers(PlayerFragment instance) {
    }
}
