package com.talletix;

import dagger.MembersInjector;

/**
 * Declares no injection methods, so no TalletixApplication fields are set through it.
 */
public final class TalletixApplication_MembersInjector
    implements MembersInjector<TalletixApplication> {
}
