/*
 * Wires Dagger in at startup. It builds AppComponent, injects the application, then registers
 * lifecycle callbacks. Each activity implementing Injectable is injected as it is created, and
 * each FragmentActivity gets fragment callbacks that inject Injectable fragments. The other
 * activity callbacks only log. installInjection must run before the first activity is created, or
 * that activity misses its injection and fragment hook.
 */
package com.talletix.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.talletix.TalletixApplication

import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

object AppInjector {
    @JvmStatic
    fun installInjection(application: TalletixApplication) {
        val appComponent = DaggerAppComponent.builder().build()
        // Must happen before any activity callback fires, since AndroidInjection finds the
        // activity's injector through the application.
        appComponent.inject(application)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks{

            override fun onActivityDestroyed(activity: Activity) {
                Log.d("Dagger", "onActivityDestroyed")
            }

            override fun onActivityPaused(activity: Activity) {
                Log.d("Dagger", "onActivityPaused")
            }

            override fun onActivityStarted(activity: Activity) {
                Log.d("Dagger", "onActivityStarted")
            }

            override fun onActivityStopped(activity: Activity) {
                Log.d("Dagger", "onActivityStopped")
            }

            override fun onActivityResumed(activity: Activity) {
                Log.d("Dagger", "onActivityResumed")
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Fires during the activity's onCreate, so injected fields are set before the code
                // after super.onCreate reads them.
                if (activity is Injectable) {
                    AndroidInjection.inject(activity)
                }
                // Checked separately from Injectable, so a non-injectable FragmentActivity still
                // gets the hook for its Injectable fragments. The true flag extends the callbacks
                // to nested child fragments. A recreated activity registers again on its new
                // fragment manager.
                if (activity is FragmentActivity) {
                    Log.d("Dagger", "fragment created")
                    (activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                        // Runs once per fragment instance, after its onCreate and before
                        // onCreateView, where the fragments first read their injected fields.
                        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                            if (f is Injectable) {
                                Log.d("Dagger", "fragment injected" + f)
                                AndroidSupportInjection.inject(f)
                            }
                        }
                    }, true)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                Log.d("Dagger", "onActivitySaveInstanceState")
            }

        })
    }
}
