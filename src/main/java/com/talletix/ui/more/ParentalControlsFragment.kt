/*
 * Asks for a four-field PIN, joins the fields into one string and sends it to the activity-wide
 * MoreViewModel to be checked. When the view model's membershipChangeResult becomes SUCCESS, the
 * toolbar and bottom navigation are shown again and the screen navigates up. While this view
 * exists, both bars are hidden, and the screen is held in portrait on phones but may rotate on
 * tablets. Tapping cancel navigates up, and tapping the forgot-PIN text shows an information
 * dialog.
 */
package com.talletix.ui.more

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.DialogHelper
import javax.inject.Inject
import unnamed.MembershipChangeResult
import unnamed.Pin1TextWatcher
import unnamed.Pin2TextWatcher
import unnamed.Pin3TextWatcher
import unnamed.Pin4EditorActionListener
import unnamed.Pin4TextWatcher
import unnamed.RootTabFragment

class ParentalControlsFragment : RootTabFragment() {
    var currentPinIndex = 0

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var pinField1: EditText
    private lateinit var viewModel: MoreViewModel
    private lateinit var pinField2: EditText
    private lateinit var pinField3: EditText
    private lateinit var pinField4: EditText

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(R.layout.fragment_parental_controls, container, false)

        // Scoped to the activity, so membershipChangeResult is shared with other fragments of the
        // same activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(MoreViewModel::class.java)

        // Reset before observing, because LiveData hands its current value to a new observer, and
        // a SUCCESS left over from earlier would at once navigate away.
        viewModel.membershipChangeResult.value = MembershipChangeResult.NONE

        requireActivity().window?.clearFlags ( WindowManager.LayoutParams.FLAG_FULLSCREEN )

        pinField1 = view.findViewById(R.id.parental_controls_pin1)
        pinField2 = view.findViewById(R.id.parental_controls_pin2)
        pinField3 = view.findViewById(R.id.parental_controls_pin3)
        pinField4 = view.findViewById(R.id.parental_controls_pin4)

        // The first field takes focus so that typing starts at the first digit.
        pinField1.isFocusableInTouchMode = true
        pinField1.requestFocus()
        pinField1.addTextChangedListener(Pin1TextWatcher(this))
        pinField2.addTextChangedListener(Pin2TextWatcher(this))
        pinField3.addTextChangedListener(Pin3TextWatcher(this))
        pinField4.setOnEditorActionListener(Pin4EditorActionListener(this))
        pinField4.addTextChangedListener(Pin4TextWatcher(this))

        val cancel: TextView = view.findViewById(R.id.parental_controls_cancel)
        cancel.setOnClickListener {
            // Navigates up only when the nav host's primary fragment is a RootTabFragment and the
            // activity is a RootTabbarActivity; otherwise the tap does nothing.
            val f: RootTabFragment? = getActivity()?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment as? RootTabFragment
            f?.apply { (getActivity() as? RootTabbarActivity)?.navigateUp() }
        }

        val cancelForgetPin: TextView = view.findViewById(R.id.parental_controls_cancel_forget_pin)
        cancelForgetPin.setOnClickListener {
            showForgotPinDialog()
        }

        viewModel.membershipChangeResult.observe(viewLifecycleOwner) {

            when (it) {
                // The bars hidden at the end of onCreateView are shown again here before leaving.
                MembershipChangeResult.SUCCESS -> {
                    (activity as? RootTabbarActivity)?.apply {
                        showToolbarView()
                        showBottomNav()
                    }
                    (activity as RootTabbarActivity).navigateUp()
                }

                MembershipChangeResult.FAILURE_UNKNOWN -> {}
                MembershipChangeResult.NONE -> {}
                else -> {}
            }
        }

        // Both bars stay hidden until the SUCCESS branch of the observer shows them again.
        val currentActivity = getActivity() as RootTabbarActivity
        currentActivity.hideToolbarView()
        val currentActivity1 = getActivity() as RootTabbarActivity
        currentActivity1.hideBottomNav()
        return view
    }

    /**
     * Closes the keyboard first so it does not cover the dialog.
     */
    fun showForgotPinDialog() {
        //close the keyboard
        val view =  requireActivity().currentFocus
        view?.let { v ->
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        val title = resources.getString(R.string.forgot_pin)
        val message = resources.getString(R.string.to_reset_your_pin_please_visit_dashboard_at)
        DialogHelper.showMessageDialog(requireActivity(), title, message)
    }

    fun submitPin() {
        // Joins the fields in order, so fields holding 1, 2, 3 and 4 give "1234".
        val pinString = "${pinField1.text}${pinField2.text}${pinField3.text}${pinField4.text}"
        viewModel.validatePin(pinString, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop any pending deep link commands
        if (!SharedPrefUtils.getDeeplinkCommands().isEmpty()) {
            requireContext().getSharedPreferences("DEEP_LINK", Context.MODE_PRIVATE).edit().remove("DEEP_LINK_COMMANDS").apply()
        }
        viewModel.membershipChangeResult.removeObservers(this)
    }

    override fun onPause(){
        super.onPause()
        // Releases the orientation lock on pause, so other screens in the same activity can follow
        // the user's rotation setting.
        activity?.let {
            activity?.requestedOrientation =  ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }  ?: return
    }

    override fun onResume() {
        super.onResume()
        // tablets may rotate freely
        val isTablet: Boolean = resources.getBoolean(R.bool.isTablet)
            if (isTablet) {
                activity?.apply {
                    requireActivity().requestedOrientation =  ActivityInfo.SCREEN_ORIENTATION_FULL_USER
                } ?: return
            } else {
                // if not tablet lock the orientation to portrait
                activity?.apply {
                    requireActivity().requestedOrientation =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } ?: return
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentActivity = getActivity() as RootTabbarActivity
        currentActivity.hideToolbarView()
    }

    /**
     * These two fields are exposed through public getters for use outside the class.
     */
    fun getPinField1() = pinField1
    fun getPinField4() = pinField4
}
