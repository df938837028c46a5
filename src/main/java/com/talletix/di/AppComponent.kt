/*
 * Singleton-scoped Dagger component built from the support injection module plus two app modules.
 * Its builder takes no inputs, and inject fills TalletixApplication's @Inject members.
 */
package com.talletix.di

import com.talletix.TalletixApplication

import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [
    AndroidSupportInjectionModule::class,
    AndroidBindingModule::class,
    AppModule::class
])
interface AppComponent {
    fun inject(application: TalletixApplication)

    @Component.Builder
    interface Builder {
        fun build(): AppComponent
    }
}
