/*
 * Dagger module listed in AppComponent; it declares no bindings.
 */
package com.talletix.di

import dagger.Module

@Module
abstract class AndroidBindingModule {

}
