/*
 * Shows the parental control settings screen, sets the toolbar title, and opens
 * CreateNewPinFragment when either the setup row or the setup button is tapped.
 */
package com.talletix.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talletix.R
import com.talletix.RootTabbarActivity
import unnamed.RootTabFragment

class ParentalControlSettingsFragment : RootTabFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_parental_control_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as RootTabbarActivity).setToolbarState(resources.getString(R.string.parental_control), true)
        // The row and the button share one handler, so a tap on either pushes the same PIN
        // creation screen.
        view.findViewById<View>(R.id.ll_setup_pin).setOnClickListener { v -> setPin(v) }
        view.findViewById<View>(R.id.btn_setup_pin).setOnClickListener { v -> setPin(v) }
    }

    private fun setPin(v: View) {
        (requireActivity() as RootTabbarActivity).pushFragment(CreateNewPinFragment())
    }
}
