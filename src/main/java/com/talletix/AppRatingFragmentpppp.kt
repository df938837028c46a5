/*
 * Shows a dialog that lets the user rate the app in the store, send feedback by email, or dismiss.
 * Every button action first calls cancel, which goes through the host RootTabbarActivity's back
 * handling, so this fragment only works inside that activity. Rating opens the store details page
 * for the app's package and, if an activity took the intent, saves a rated flag in shared
 * preferences. Feedback builds a plain-text report of app and device details and offers it through
 * a chooser. Taps on the outer container dismiss the dialog.
 */
package com.talletix

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.talletix.di.Injectable
import com.talletix.utils.DataConnectionType
import android.content.Intent
import java.util.Locale
import java.util.TimeZone

class AppRatingFragmentpppp : DialogFragment(), Injectable {

  /**
   * These views are assigned in initView from the inflated layout, so reading them before
   * onCreateView has run throws an uninitialized-property exception.
   */
  lateinit var cancel: Button
  lateinit var validate: Button
  lateinit var feedback: Button
  lateinit var content: LinearLayout
  lateinit var container: RelativeLayout

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_app_rating, container, false)
    initView(view)
    return view
  }

  fun initView(view: View): View {
    cancel = view.findViewById(R.id.app_rating_cancel)
    validate = view.findViewById(R.id.app_rating_validate)
    content = view.findViewById(R.id.app_rating_content_layout)
    feedback = view.findViewById(R.id.app_rating_feedback)
    container = view.findViewById(R.id.fragment_app_rating)
    validate.setOnClickListener {
      launchReviewMarket()
    }
    cancel.setOnClickListener {
      cancel()
    }
    feedback.setOnClickListener {
      sendFeedback()
    }
    // Giving the content layout a listener makes it clickable, so taps inside the dialog body are
    // consumed there and do not reach the container's dismiss listener.
    content.setOnClickListener {
      //DO Nothing
    }
    container.setOnClickListener {
      cancel()
    }
    return view
  }

  /**
   * The cast throws if the host is a different activity or the fragment is detached, because
   * activity is then null.
   */
  fun cancel() {
    (activity as RootTabbarActivity).onBackPressed()
  }

  private fun sendFeedback() {
    try {
      // The dialog is dismissed before the report is gathered. Any exception in this block is
      // caught and only printed, including a null packageInfo when the lookup failed.
      cancel()
      Log.d("Test", "launchReviewMarket")
      var packageInfo: PackageInfo? = null
      try {
        packageInfo = activity!!.packageManager.getPackageInfo(activity!!.packageName, 0)
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
      }
      val appVersion = packageInfo!!.versionName
      // longVersionCode exists only from API 28 (P), so older devices fall back to the int
      // versionCode.
      val appVerCode: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode.toString()
      } else {
        packageInfo.versionCode.toString()
      }
      val zone = TimeZone.getDefault()
      val connMgr = activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      // The result is "WIFI" or "MOBILE", and an empty string for any other connection type.
      // getConnectionType is called a second time when the first check fails.
      val connectionStatus = if ((activity as RootTabbarActivity).getConnectionType() === DataConnectionType.WIFI) "WIFI" else if ((activity as RootTabbarActivity).getConnectionType() === DataConnectionType.MOBILE) "MOBILE" else ""
      val appName = resources.getString(R.string.app_name)
      val device = Build.MODEL
      val version = Build.VERSION.RELEASE
      val language = Locale.getDefault().displayLanguage
      // The first argument is false, so this is the short standard-time name even while daylight
      // saving is in effect.
      val timezone = zone.getDisplayName(false, TimeZone.SHORT)
      val message = "Application Information" + "\n\n" +
              "App Name: " + appName + "\n" +
              "App Version: " + appVersion + "(" + appVerCode + ")" + "\n\n" +
              "Device Information" + "\n\n" +
              "Device: " + device + "\n" +
              "Android Version: " + version + "\n" +
              "Language: " + language + "\n" +
              "TimeZone: " + timezone + "\n" +
              "Connection Status: " + connectionStatus
      val send = Intent(Intent.ACTION_SEND)
      send.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vidora.example"))
      send.putExtra(Intent.EXTRA_SUBJECT, "Feedback about Vidora Android")
      send.putExtra(Intent.EXTRA_TEXT, message)
      // The message/rfc822 type limits the chooser to apps that handle email-style messages.
      send.type = "message/rfc822"
      startActivity(Intent.createChooser(send, "Select Email Sending App:"))
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun launchReviewMarket() {
    cancel()
    Log.d("Test", "launchReviewMarket")
    // The market scheme is handled only by an installed store app. If none exists, startActivity
    // throws ActivityNotFoundException and the toast is shown instead.
    val uri = Uri.parse("market://details?id=" + activity!!.packageName)
    val playStoreLaunch = Intent(Intent.ACTION_VIEW, uri)
    try {
      startActivity(playStoreLaunch)
      // This runs only after startActivity returns without an exception. Mode 0 is private, and
      // commit writes synchronously.
      val status = activity!!.getSharedPreferences("CURRENT_STATUS", 0)
      val editor = status.edit()
      editor.putBoolean("USER_RATE", true)
      editor.commit()
    } catch (e: ActivityNotFoundException) {
      Toast.makeText(activity, "Error : Unable to find market app", Toast.LENGTH_LONG).show()
    }

  }
}
