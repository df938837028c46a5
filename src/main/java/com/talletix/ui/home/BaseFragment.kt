/*
 * Base for fragments hosted in RootTabbarActivity. It toggles the activity's bottom navigation by
 * login state when the view is created, and sets the activity title from the current navigation
 * destination on resume. A static helper clears the saved deep-link state.
 */
package com.talletix.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService

open class BaseFragment : Fragment(), Injectable {
    companion object {
        // Resets all state stored for a pending deep link.
        @JvmStatic
        fun clearDeepLinkPrefs() {
            SharedPrefUtils.getInstance()
            SharedPrefUtils.setComingFromDeepLink(false)
            SharedPrefUtils.setResourceTypeDeepLink(null)
            // Passing null to putString removes the key from SharedPreferences.
            SharedPrefUtils.currentStatusPrefs.edit().putString("ID_FROM_DEEP_LINK", null).apply()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The cast assumes the host activity is RootTabbarActivity; any other host throws
        // ClassCastException.
        if (AuthService.isLoggedIn()) {
            (activity as RootTabbarActivity).bottomNav.visibility = View.VISIBLE
        } else {
            (activity as RootTabbarActivity).hideBottomNav()
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Setting the title from the current destination is best-effort; failures are ignored.
        runCatching {
            // When the destination or its label is null, the early return leaves the existing
            // title unchanged.
            requireActivity().title =
                (activity as RootTabbarActivity).navController.currentDestination?.label ?: return@runCatching
        }
    }
}
