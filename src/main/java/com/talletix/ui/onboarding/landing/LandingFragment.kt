/*
 * Shows the landing screen with log-in and get-started buttons, sharing the activity-scoped
 * LandingViewModel so a get-started tap is forwarded through its onBrowseClick callback. The
 * toolbar is hidden on creation. On tablets, a configuration change detaches and reattaches the
 * fragment so its view is built again for the new orientation.
 */
package com.talletix.ui.onboarding.landing

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.talletix.R
import com.talletix.RootTabbarActivity
import io.sentry.Sentry
import javax.inject.Inject
import unnamed.ActionClickListener
import unnamed.RootTabFragment
import unnamed.StatusBarHelper

class LandingFragment : RootTabFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: LandingViewModel
    /**
     * Read from a boolean resource in onCreateView; onConfigurationChanged relies on it, so it
     * stays false until the first view is created.
     */
    var isTablet = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        try {
            // Detach tears down the view and attach runs onCreateView again, which inflates
            // fragment_landing from the resources matching the new orientation; phones skip this,
            // and any other orientation value, such as undefined, is left alone.
            if (isTablet) {
                val currentOrientation = newConfig.orientation
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE
                    || currentOrientation == Configuration.ORIENTATION_PORTRAIT
                ) {
                    val fragmentManager = parentFragmentManager
                    val fragTransaction = fragmentManager.beginTransaction()
                    fragTransaction.detach(this@LandingFragment)
                    fragTransaction.commit()

                    val frag = parentFragmentManager.beginTransaction()
                    frag.attach(this@LandingFragment)
                    frag.commit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Sentry.captureException(e)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        StatusBarHelper.setLightStatusBar(requireActivity().window, true)

        isTablet = resources.getBoolean(R.bool.isTablet)
        val view = inflater.inflate(R.layout.fragment_landing, container, false)

        // Activity-scoped, so this is the same LandingViewModel instance the splash screen uses.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[LandingViewModel::class.java]

        //region Views
        view.findViewById<View>(R.id.btn_login).setOnClickListener(
            ActionClickListener(this, 1)
        )
        view.findViewById<Button>(R.id.btn_getstarted).setOnClickListener(
            ClickAction(this, 2)
        )
        //endregion

        (activity as RootTabbarActivity).hideToolbarView()
        return view
    }

    /* Get started opens the get-started screen: the view model's third callback.
    * */
    class ClickAction(fragment: LandingFragment, kind: Int) : View.OnClickListener {
        val fragment = fragment

        override fun onClick(v: View?) {
            fragment.viewModel.onBrowseClick?.invoke()
        }
    }
}
