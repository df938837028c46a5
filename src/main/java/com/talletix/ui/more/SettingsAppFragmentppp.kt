/*
 * Builds the app settings screen and wires each row to its action. onCreateView gets the
 * activity-scoped SettingsViewModel, inflates the layout and hands it to initView, which does all
 * the work. initView reads the package version and the host's two kids-mode flags, then shows or
 * hides rows from those flags. It loads the toggle states from preferences, writes them straight
 * back in normalized form, and attaches click handlers. Those handlers persist the toggles, open
 * the help page, forward row taps to the view model, or compose a feedback email that includes
 * device and connection details.
 */
package com.talletix.ui.more

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.ui.home.BaseFragmentpppp
import com.talletix.view.fonts.TextViewAvenirNextLTProRegular

import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

/**
 * Settings screen whose rows depend on the host's kids-mode flags. It stores the cellular and
 * caption toggles as "ON"/"OFF" strings in the "TALLETIX_DATA_STATUS" preferences.
 */
class SettingsAppFragmentppp : BaseFragmentpppp(), Injectable
{

    // Must already be set by injection when onCreateView runs; otherwise reading it throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: SettingsViewModel

    lateinit var tv_feedback: TextViewAvenirNextLTProRegular
    lateinit var toggleButton_cellular: ToggleButton
    lateinit var toggleButton_closecaption: ToggleButton
    lateinit var tv_help_center: TextViewAvenirNextLTProRegular
    lateinit var cellular_block: RelativeLayout
    lateinit var cellular_video_divider: View
    lateinit var video_caption_divider: View


    lateinit var version:TextViewAvenirNextLTProRegular
    lateinit var tvTypeApp: TextView
    lateinit var tvQuality: TextView
    lateinit var rlVideoQuality: RelativeLayout
    lateinit var rlParentalControl: RelativeLayout
    lateinit var rlAboutKkids: RelativeLayout
    lateinit var parental_control_divider: View
    lateinit var about_kkids_divider: View
    // Both stay empty strings if the package lookup fails; they are read later by the version
    // label and by the feedback email body.
    var version_name = ""
    var version_code = ""



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Without this the fragment never receives onCreateOptionsMenu, so the action bar title
        // below would not be set.
        setHasOptionsMenu(true)
        // Scoped to the activity rather than the fragment, so other fragments of the same activity
        // that request SettingsViewModel get this same instance.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(SettingsViewModel::class.java)

        val rootView = inflater.inflate(R.layout.fragment_settings_app, container, false)

        initView(rootView)
        return rootView
    }



    private fun initView(view: View){

        rlVideoQuality = view.findViewById(R.id.rl_video_quality)
        rlParentalControl = view.findViewById(R.id.rl_parental_control)
        rlAboutKkids = view.findViewById(R.id.rl_about_kkids)
        tvQuality = view.findViewById(R.id.tv_quality)

        val packageManager = activity!!.packageManager
        var packageInfo: PackageInfo? = null

        // A lookup of the app's own package is not expected to fail. If it does, the trace is
        // printed and both version strings keep their empty defaults.
        try
        {
            packageInfo = packageManager.getPackageInfo(activity!!.packageName, 0)
        }
        catch (e: PackageManager.NameNotFoundException)
        {
            e.printStackTrace()
        }

        if (packageInfo != null)
        {
            version_name = packageInfo.versionName
            // API 28 added longVersionCode, which also carries versionCodeMajor in its high 32
            // bits; with no major part, version code 42 becomes "42" on either path.
            if (Build.VERSION.SDK_INT >= 28)
            {
                version_code = packageInfo.longVersionCode.toString()
            }
            else
            {
                version_code = packageInfo.versionCode.toString() + ""
            }
        }

        version = view.findViewById(R.id.version)
        tv_feedback = view.findViewById(R.id.tv_feedback)
        tv_help_center = view.findViewById(R.id.tv_help_center)
        toggleButton_cellular = view.findViewById(R.id.toggle)
        toggleButton_closecaption = view.findViewById(R.id.toggle1)
        cellular_block = view.findViewById(R.id.tv_cellular)
        cellular_video_divider = view.findViewById(R.id.cellular_video_divider)
        video_caption_divider = view.findViewById(R.id.video_caption_divider)
        parental_control_divider = view.findViewById(R.id.parental_control_divider)
        about_kkids_divider = view.findViewById(R.id.about_kkids_divider)
        // If the host activity is some other type, this cast throws ClassCastException.
        val isTalletixKidsEnabled = (activity as RootTabbarActivity?)!!.isTalletixKidsEnabled
        val isTalletixKidsAvailable = (activity as RootTabbarActivity?)!!.isTalletixKidsAvailable

        // In kids mode the general rows are hidden and the About row is shown. Outside kids mode
        // the help row and About row are hidden instead, so the help row ends up hidden in both
        // cases.
        if (isTalletixKidsEnabled)
        {
            tv_feedback.visibility = View.GONE
            tv_help_center.visibility = View.GONE
            cellular_block.visibility = View.GONE
            cellular_video_divider.visibility = View.GONE
            video_caption_divider.visibility = View.GONE
            rlVideoQuality.visibility = View.GONE
            rlAboutKkids.visibility = View.VISIBLE
            about_kkids_divider.visibility = View.VISIBLE
        }
        else
        {
            tv_help_center.visibility = View.GONE
            rlAboutKkids.visibility = View.GONE
            about_kkids_divider.visibility = View.GONE
        }

        // This runs after the block above and overrides it. With enabled=true and available=false,
        // the About row shown there is hidden again here.
        if (!isTalletixKidsAvailable)
        {
            rlParentalControl.visibility = View.GONE
            parental_control_divider.visibility = View.GONE
            rlAboutKkids.visibility = View.GONE
            about_kkids_divider.visibility = View.GONE
        }

        val prefs = activity!!.getSharedPreferences("TALLETIX_DATA_STATUS", Context.MODE_PRIVATE)
        // If no quality is stored, the localized R.string.auto text is displayed; any stored value
        // is displayed exactly as saved.
        val quality = prefs.getString("quality", resources.getString(R.string.auto))

        tvQuality.text =  quality

        // Cellular defaults to on: any value but exactly "OFF", including a missing key read as
        // "", checks the toggle.
        if (prefs.getString("cellular_data", "") == "OFF")
        {
            toggleButton_cellular.isChecked = false
        }
        else
        {
            toggleButton_cellular.isChecked = true
        }

        // Captions default to off: only an exact "ON" checks the toggle.
        if (prefs.getString("CLOSE_CAPTION", "") == "ON")
        {
            toggleButton_closecaption.isChecked = true
        }
        else
        {
            toggleButton_closecaption.isChecked = false
        }

        // Writes the normalized states back right away. A missing cellular key thus becomes "ON"
        // and a missing caption key "OFF" on the first visit. apply() persists asynchronously.
        var editor = prefs.edit()

        if (toggleButton_cellular.isChecked)
        {
            editor.putString("cellular_data", "ON")
        }
        else
        {
            editor.putString("cellular_data", "OFF")
        }

        if (toggleButton_closecaption.isChecked)
        {
            editor.putString("CLOSE_CAPTION", "ON")
        }
        else
        {
            editor.putString("CLOSE_CAPTION", "OFF")
        }

        editor.apply()

        // A ToggleButton flips isChecked before calling its click listener, so isChecked already
        // holds the new state here. The handler saves both toggles, so the two listeners store
        // identical data.
        toggleButton_cellular.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View)
            {
                // Replaces the shared captured editor with a fresh one, so each click commits only
                // its own edit.
                editor = prefs.edit()

                if (toggleButton_cellular.isChecked)
                {
                    editor.putString("cellular_data", "ON")
                }
                else
                {
                    editor.putString("cellular_data", "OFF")
                }

                if (toggleButton_closecaption.isChecked)
                {
                    editor.putString("CLOSE_CAPTION", "ON")
                }
                else
                {
                    editor.putString("CLOSE_CAPTION", "OFF")
                }

                editor.apply()

            }
        })


        toggleButton_closecaption.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View)
            {
                editor = prefs.edit()

                if (toggleButton_cellular.isChecked)
                {
                    editor.putString("cellular_data", "ON")
                }
                else
                {
                    editor.putString("cellular_data", "OFF")
                }

                if (toggleButton_closecaption.isChecked)
                {
                    editor.putString("CLOSE_CAPTION", "ON")
                }
                else
                {
                    editor.putString("CLOSE_CAPTION", "OFF")
                }

                editor.apply()

            }
        })

        // If the package lookup failed, both format arguments are empty strings.
        version.text = resources.getString(R.string.version_text, version_name, version_code)

        tv_help_center.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View)
            {

                // If no installed app can handle ACTION_VIEW for the link, the exception is caught
                // and only printed.
                try
                {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://help.acme.example/hc/en-us/categories/200923998?mobile_site=true"))
                    startActivity(browserIntent)
                }
                catch (exc: Exception)
                {
                    exc.printStackTrace()
                }

            }
        })


        rlVideoQuality.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View)
            {
                viewModel.videoQualitySettingsPressed()
            }
        })

        rlParentalControl.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View)
            {
                viewModel.parentalSettingsPressed()
            }
        })

        rlAboutKkids.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View)
            {
                viewModel.aboutTalletixKidsSettingsPressed()
            }
        })

        activity!!.getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE)
        tvTypeApp = view.findViewById(R.id.tv_type_app)

        tv_feedback.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View)
            {
                try
                {
                    val tz = TimeZone.getDefault()
                    val connManager = activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfos = connManager!!.allNetworkInfo

                    var connection_status = ""
                    // The status ends up as the last connected WIFI or MOBILE entry in array
                    // order. For example, if both are connected and mobile is listed after wifi,
                    // the result is "MOBILE DATA". If nothing is connected, it stays empty.
                    for (networkInfo in networkInfos)
                    {
                        if (networkInfo.typeName.equals("WIFI", ignoreCase = true))
                        {
                            if (networkInfo.isConnected())
                            {
                                connection_status = "WIFI"
                            }
                        }
                        if (networkInfo.typeName.equals("MOBILE", ignoreCase = true))
                        {
                            if (networkInfo.isConnected())
                            {
                                connection_status = "MOBILE DATA"
                            }
                        }
                    }

                    val app_name = resources.getString(R.string.app_name)
                    val version_name = version_name
                    val version_code = version_code

                    // The "Device" line in the body carries Build.MODEL.
                    val manufacturer = Build.MODEL
                    val os_version = Build.VERSION.RELEASE

                    val language = Locale.getDefault()

                    val language_version = language.displayLanguage
                    // With daylight=false, this is always the standard-time short name, even while
                    // daylight saving is in effect.
                    val timezone_rawoffset = tz.getDisplayName(false, TimeZone.SHORT)


                    // A plain-text body with an application section and a device section; the
                    // version shows as name(code), for example "1.2(42)".
                    val content = "Application Information" + "\n\nApp Name: " + app_name + "\nApp Version: " + version_name + "(" + version_code + ")" +
                            "\n\nDevice Information" + "\n\nDevice: " + manufacturer + "\nAndroid Version: " + os_version + "\nLanguage: " + language_version
                            + "\nTimeZone: " + timezone_rawoffset + "\nConnection Status: " + connection_status

                    // The message/rfc822 type limits the chooser to apps that handle email
                    // messages. Any failure, such as no matching app, is caught and printed.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@acme.example"))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about Acme Android")
                    intent.putExtra(Intent.EXTRA_TEXT, content)
                    intent.setType("message/rfc822")
                    startActivity(Intent.createChooser(intent, "Select Email Sending App:"))


                }
                catch (ex: Exception)
                {
                    ex.printStackTrace()
                }

            }
        })

    }



    // This only sets the title through the host activity and inflates no menu items; as above, it
    // fails if the host is not a RootTabbarActivity.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        (activity as RootTabbarActivity?)!!.initLoggedinActionBar(resources.getString(R.string.settings), false)
    }

}
