/*
 * Abstract Dagger module that declares no bindings.
 */
package com.talletix.di

import dagger.Module

@Module
abstract class ActivityBuildersModule {

}
