package com.talletix.ui.player;

import dagger.MembersInjector;

/**
 * Sets no member itself; DaggerAppComponent writes the fields directly.
 */
public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
    @Override
    public void injectMembers(PlayerFragment instance) {
    }
}
