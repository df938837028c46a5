/*
 * Application-level Dagger module in AppComponent, with no provider methods.
 */
package com.talletix.di

import dagger.Module

@Module
class AppModule {

}
