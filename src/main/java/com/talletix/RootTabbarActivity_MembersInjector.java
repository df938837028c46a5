/*
 * Dagger members injector for RootTabbarActivity whose injectMembers leaves the instance
 * unchanged.
 */
package com.talletix;

import dagger.MembersInjector;

public final class RootTabbarActivity_MembersInjector implements MembersInjector<RootTabbarActivity> {
    @Override
    public void injectMembers(RootTabbarActivity instance) {
    }
}
