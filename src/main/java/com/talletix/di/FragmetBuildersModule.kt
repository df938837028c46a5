/*
 * Abstract Dagger module that declares no bindings or subcomponents.
 */
package com.talletix.di

import dagger.Module

@Module
abstract class FragmetBuildersModule {

}
