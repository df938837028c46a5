/*
 * Dagger members injector for CategoryShelfFragment; injectMembers sets no fields and does
 * nothing.
 */
package com.talletix;

import dagger.MembersInjector;

public final class CategoryShelfFragment_MembersInjector implements MembersInjector<CategoryShelfFragment> {

    @Override
    public void injectMembers(CategoryShelfFragment instance) {
    }
}
