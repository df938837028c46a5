/*
 * Shows the device-linking screen: it gets the activity-scoped MoreViewModel, clears its
 * membership change result, inflates the layout, and connects the code field's editor action and a
 * result observer to this fragment. The toolbar title is set once the view exists.
 */
package com.talletix.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.talletix.R
import com.talletix.RootTabbarActivity
import javax.inject.Inject
import unnamed.MembershipChangeResult
import unnamed.OtpEditorActionListener
import unnamed.RootTabFragment
import unnamed.UiEventHandler

class LinkDeviceFragment : RootTabFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: MoreViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Scoped to the activity, so this MoreViewModel instance is shared with other fragments
        // hosted by the same activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[MoreViewModel::class.java]
        // Reset before observing, so a result left over from earlier use of the shared view model
        // is not delivered to the observer registered below.
        viewModel.membershipChangeResult.value = MembershipChangeResult.NONE

        val view = inflater.inflate(R.layout.fragment_link_device, container, false)
        // A touch outside the code field closes the keyboard.
        view.setOnTouchListener { v, _ ->
            (requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
            // Returning false leaves the touch unconsumed, so normal touch handling still goes on.
            false
        }
        val tokenEt = view.findViewById<EditText>(R.id.et_code)
        tokenEt.setOnEditorActionListener(
            OtpEditorActionListener(
                tokenEt,
                this
            )
        )
        // Bound to the view lifecycle, so the observer stops receiving results once this view is
        // destroyed.
        viewModel.membershipChangeResult.observe(viewLifecycleOwner, UiEventHandler(this, 1))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as RootTabbarActivity).setToolbarState(resources.getString(R.string.link_your_device), true)
    }
}
