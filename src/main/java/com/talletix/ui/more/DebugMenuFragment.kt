/*
 * Debug settings screen: onCreateView inflates the layout and wires reset actions for a modal, the
 * app rating prompt and dismissed banners. It also fills a spinner with debug status names. The
 * isAmazon flag picks between AvDebugStatus and AgeSignalDebugStatus for both the list and the
 * saved selection, so the two always agree. onViewCreated then sets the toolbar title again
 * through setToolbarState.
 */
package com.talletix.ui.more

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.DialogHelper
import unnamed.AgeSignalDebugStatus
import unnamed.AvDebugStatus
import unnamed.FragmentClickHandler
import unnamed.RatingPromptClickListener
import unnamed.RootTabFragment

class DebugMenuFragment : RootTabFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_settings_debug, container, false)

        val bta = activity as RootTabbarActivity?
        val title = resources.getString(R.string.debug_menu)
        bta!!.setToolbarTitle(title)
        view.findViewById<View>(R.id.reset_modal)
            .setOnClickListener(FragmentClickHandler(this, 1))
        view.findViewById<View>(R.id.reset_app_rating).setOnClickListener(
            RatingPromptClickListener(
                this,
                1
            )
        )
        // The removed key ends in identityId2 as an Int, for example dismissed_banners_7 for
        // identity 7, so only the current identity's list is reset before the dialog confirms it.
        view.findViewById<View>(R.id.reset_banners).setOnClickListener {
            // The banners dismissed for the current library show again.
            SharedPrefUtils.currentStatusPrefs.edit().remove("dismissed_banners_${AuthService.getInstance().identityId2.toInt()}").apply()
            DialogHelper.showMessageDialog(requireActivity(), "", getString(R.string.debug_banners_reset))
        }
        // True only when Play Services are unavailable and Build.BRAND matches; a device with Play
        // Services always gets the AgeSignalDebugStatus list.
        val isAmazon =
            !TalletixApplication.instance.isPlayServicesAvailable() && Build.BRAND == "Amazon"

        //region Debug status spinner: display and saved selection
        val spinner = view.findViewById<Spinner>(R.id.ageSignalUserStatus)
        // Names follow entries order, so a spinner position equals the enum ordinal, which
        // SpinnerItemSelectedListener relies on when it maps the position back with
        // entries[position].
        val statuses = ArrayList<String>(if (isAmazon) {
            AvDebugStatus.entries.map { it.name }
        } else {
            AgeSignalDebugStatus.entries.map { it.name }
        })
        val adapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_item,
            statuses
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        // The saved status's ordinal preselects its row; a saved constant at ordinal 2 selects the
        // third item.
        val rps = if (isAmazon) {
            AvDebugStatus.saved(SharedPrefUtils.currentStatusPrefs).ordinal
        } else {
            AgeSignalDebugStatus.saved(SharedPrefUtils.currentStatusPrefs).ordinal
        }
        spinner.setSelection(rps)
        // The listener gets the same isAmazon flag, so it indexes the enum that built this list.
        spinner.onItemSelectedListener = SpinnerItemSelectedListener(isAmazon)

        //endregion
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bta = activity as RootTabbarActivity?
        val title = resources.getString(R.string.debug_menu)
        bta!!.setToolbarState(title, false)
    }
}
