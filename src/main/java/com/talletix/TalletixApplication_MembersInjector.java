package com.talletix;

import dagger.MembersInjector;

/**
 * TalletixApplication has no injected fields, so injectMembers sets nothing.
 */
public final class TalletixApplication_MembersInjector
    implements MembersInjector<TalletixApplication> {
    @Override
    public void injectMembers(TalletixApplication instance) {
    }
}
