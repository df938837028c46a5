/*
 * Static About screen for kids mode: onCreateView only inflates the layout, and onViewCreated sets
 * the toolbar title with the flag true and wires the PIN set-up row and button.
 */
package com.talletix.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.TalletixApplication
import unnamed.ClickActionListener
import unnamed.RootTabFragment

class AboutTalletixKidsFragment : RootTabFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_about_talletix_kids, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bta = activity as RootTabbarActivity?
        val title = resources.getString(R.string.about_kkids)
        // The activity must be a RootTabbarActivity; any other type fails the cast, and a null
        // activity fails the !! check.
        bta!!.setToolbarState(title, true)

        // The row and the button inside it both open the parental PIN set-up page.
        view.findViewById<View>(R.id.ll_setup_pin).setOnClickListener { TalletixApplication.openUrl(getString(R.string.parental_controls_url)) }
        // The button goes through ClickActionListener with this fragment and 0, while the row's
        // lambda opens parental_controls_url directly.
        view.findViewById<View>(R.id.btn_setup_pin)
            .setOnClickListener(ClickActionListener(this, 0))
    }
}
