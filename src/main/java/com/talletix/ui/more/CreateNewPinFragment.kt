package com.talletix.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.TalletixApplication
import unnamed.RootTabFragment

/**
 * Pushed from the parental control settings: the parental PIN is created on the account
 * dashboard, which this screen opens in the browser.
 */
class CreateNewPinFragment : RootTabFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_create_new_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as RootTabbarActivity).setToolbarState(resources.getString(R.string.create_new_pin), true)
        view.findViewById<View>(R.id.btn_create_pin).setOnClickListener {
            TalletixApplication.openUrl(getString(R.string.parental_controls_url))
        }
    }
}
