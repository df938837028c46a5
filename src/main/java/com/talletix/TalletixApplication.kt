/*
 * Process-wide Application that publishes itself as a static singleton from its constructor.
 * onCreate then wires a Dagger Android injector by hand, installs a Picasso singleton backed by a
 * disk cache, and, if a CastContext can be obtained, registers a media route callback for the Cast
 * receiver category. Static state lives in the companion (cast flag, route listener, URL opener),
 * and Accessors wraps reads of the singleton. Once getting the CastContext fails, the cast flag
 * stays false, and later lookups return null without retrying.
 */
package com.talletix

import com.talletix.di.AppInjector
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.sentry.android.core.performance.AppStartMetrics
import java.io.File
import java.util.Objects
import com.squareup.picasso.OkHttp3Downloader
import com.talletix.utils.DataConnectionType as ConnectionType
import io.sentry.Sentry
import com.squareup.picasso.Picasso
import unnamed.AppNavigator
import unnamed.MediaRouteCallback
import com.talletix.di.AppModule
import com.talletix.di.DaggerAppComponent.AppComponentImpl as AppComponent
import dagger.android.DispatchingAndroidInjector
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.talletix.AppLifecycleCallbacks
import com.talletix.coordinators.RootTabbarCoordinator
import dagger.android.HasAndroidInjector
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider

class TalletixApplication : Application(), HasAndroidInjector {
  /**
   * Assigned in onCreate, so androidInjector() throws if called before it.
   */
  lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

  @JvmField
  var downloader: AppNavigator? = AppNavigator()
  var tabbarActivity: RootTabbarActivity? = null
  @JvmField
  val rootTabbarCoordinator = RootTabbarCoordinator()
  var isActive = false

  override fun androidInjector(): DispatchingAndroidInjector<Any> {
    return dispatchingAndroidInjector
  }

  init {
    // Runs in the constructor, before onCreate, so the Accessors.getInstance call made during
    // onCreate already finds the instance.
    instance = this
  }

  /**
   * Only SUCCESS counts; any other status, such as an update being required, reports false.
   */
  fun isPlayServicesAvailable(): Boolean {
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
    return resultCode == ConnectionResult.SUCCESS
  }

  /**
   * Wi-Fi wins when both transports are present; a missing manager, no active network, or any
   * other transport such as ethernet yields NONE.
   */
  fun getNetworkType(): ConnectionType {
    val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (manager != null) {
      val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
      networkCapabilities?.let {
        when {
          it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
            return ConnectionType.WIFI
          }
          it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
            return ConnectionType.MOBILE
          }
        }
      }
    }
    return ConnectionType.NONE
  }

  override fun onCreate() {
    // Paired with onApplicationPostCreate at the end so Sentry measures the whole of application
    // creation.
    AppStartMetrics.onApplicationCreate(this)
    super.onCreate()

    // Injector factories keyed by activity class: RootTabbarActivity -> its factory provider
    val entries = arrayOfNulls<Any>(2)
    entries[0] = RootTabbarActivity::class.java
    val module = AppModule()
    entries[1] = AppComponent(module).rootTabbarActivitySubcomponentFactoryProvider
    // Only RootTabbarActivity gets a factory, and the string-keyed map is empty, so injecting any
    // other class finds no factory.
    val classKeyMap = mapOf(entries[0] as Class<*> to entries[1] as Provider<AndroidInjector.Factory<*>>)
    val stringKeyMap = emptyMap<String, Provider<AndroidInjector.Factory<*>>>()
    dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(classKeyMap, stringKeyMap)
    registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
    // Runs after the injector is assigned, because injection installed here can call
    // androidInjector().
    AppInjector.installInjection(this)

    val b1 = Picasso.Builder(this)
    val cacheDir = File(this.applicationContext.cacheDir,"picasso-cache")
    if (!cacheDir.exists()) {
      cacheDir.mkdirs()
    }
    // The cache limit is Int.MAX_VALUE bytes, about 2 GiB.
    val js = OkHttp3Downloader(cacheDir, 2147483647L)
    run {
      b1.downloader(js)
      val xy = b1.build()
      // Picasso.setSingletonInstance throws if a singleton already exists, so this must run before
      // any other code obtains Picasso.
      synchronized(Picasso::class.java) {
        Picasso.setSingletonInstance(xy)
      }
    }

    // This call may set castEnabled to false, which skips route registration entirely.
    if(Accessors.getCastContext() != null) {
      castListener = MediaRouteCallback(this)
      val s = CastMediaControlIntent.categoryForCast("CAST_RECEIVER_APP_ID")
      if (s == null) {
        throw IllegalArgumentException("category must not be null")
      } else {
        val list = ArrayList<String>()
        if (!list.contains(s)) {
          list.add(s)
        }
        Bundle().run {
          putStringArrayList("controlCategories", list)
          val selector = MediaRouteSelector.fromBundle(this)!!
          // castListener is kept in the companion, so it stays reachable after onCreate returns.
          MediaRouter.getInstance(Accessors.getInstance())
            .addCallback(selector, castListener!!, 4)
        }
      }
    }

    AppStartMetrics.onApplicationPostCreate(this)
  }

  companion object {
    @JvmField
    var castEnabled = true
    lateinit var instance: TalletixApplication
    @JvmField
    var initialized = false
    @JvmField
    var castListener: MediaRouteCallback? = null

    @JvmStatic
    fun openUrl(str: String?) {
      try {
        if (str != null && str.isNotEmpty()) {
          val intent: Intent = Intent(Intent.ACTION_VIEW, Objects.requireNonNull(Uri.parse(str)))
          // FLAG_ACTIVITY_NEW_TASK, needed when starting from the application context
          intent.setFlags(268435456)
          instance.startActivity(intent, Bundle.EMPTY)
        }
      } catch (e: Exception) {
        Sentry.captureException(e)
      }
    }
  }

  /**
   * Every accessor reads instance, so none may run before the Application is constructed.
   */
  class Accessors {
    companion object {
      @JvmStatic
      fun getAppContext(): Context {
        return TalletixApplication.instance.applicationContext
      }

      @JvmStatic
      fun getRootTabbarActivity(): RootTabbarActivity? {
        return TalletixApplication.instance.tabbarActivity
      }

      @JvmStatic
      fun getCastContext(): CastContext? {
        return try {
          if (TalletixApplication.castEnabled) {
            CastContext.getSharedInstance(TalletixApplication.instance.applicationContext)
          } else {
            null
          }
        } catch (exception: Exception) {
          TalletixApplication.castEnabled = false
          null
        }
      }

      @JvmStatic
      fun getInstance(): TalletixApplication {
        return TalletixApplication.instance
      }
    }
  }

  // more
  var showKidsModePrompt = false
}
