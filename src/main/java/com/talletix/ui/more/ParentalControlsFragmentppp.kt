/*
 * Shows a parental-controls PIN screen with four entry boxes and reports the result through the
 * activity-scoped MoreViewModel. Typing a character in a box moves focus to the next one, and a
 * character typed in the fourth box sends the joined PIN and the current user's id to the view
 * model. The MoreState observer set up in onCreateView reacts to the result: it toggles kids mode
 * on RootTabbarActivity, logs out of kids mode, switches to the home tab, or shows error dialogs.
 * Wrong PINs are counted, and every third one brings up the forgot-PIN dialog.
 */
package com.talletix.ui.more

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.ui.home.BaseFragmentpppp
import com.talletix.utils.DialogHelper
import com.talletix.utils.KeyboardHelper
import com.talletix.utils.MoreState

import io.swagger.client.model.UserProfile

import javax.inject.Inject

/**
 * Parental Controls
 */
class ParentalControlsFragmentppp : BaseFragmentpppp(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Fetched from the activity's ViewModelProvider, so the same instance and its MoreState are
     * shared with other fragments of RootTabbarActivity.
     */
    private lateinit var viewModel: MoreViewModel

    /**
     * Read by callers only, through getIsSuccess; the private setter keeps writes inside this
     * class.
     */
    var isSuccess = false
        private set

    lateinit var cancel: TextView
    lateinit var forgotPin: TextView
    lateinit var parentalControlsPin1: EditText
    lateinit var parentalControlsPin2: EditText
    lateinit var parentalControlsPin3: EditText
    lateinit var parentalControlsPin4: EditText

    /**
     * Counts wrong PINs since the last forgot-PIN prompt; pinValidFailed resets it to 0 at 3.
     */
    var retryCnt: Int = 0
    var nid = ""
    /**
     * Holds the last PIN sent for checking, so the keyboard Done action does not send the same PIN
     * again.
     */
    private var lastValidatedPin: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_parental_controls, container, false)
        // activity!! throws if the fragment is not attached when its view is created.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(MoreViewModel::class.java)
        // The state is reset before observing because LiveData hands its current value to a new
        // observer at once, and a result left by an earlier visit would otherwise fire again.
        viewModel.getMoreState().value = MoreState.NONE
        // Must run before the observer is registered, since the PC_FAILURE branch clears the
        // EditTexts that initView assigns.
        initView(view)
        viewModel.getMoreState().observe(viewLifecycleOwner, Observer { state ->
            if (state != null)
                when (state) {
                    MoreState.PC_SUCCESS -> {
                        KeyboardHelper.dismissKeyboard(activity!!)
                        // Passes the negated current flag, so this always flips kids mode: when it
                        // is on, mode is false, and when it is off, mode is true while the flag is
                        // still false, so talletixKidsSwitch's guard lets both cases through.
                        talletixKidsSwitch(!(activity as RootTabbarActivity).isTalletixKidsEnabled)
                    }
                    MoreState.PC_SUCC_KIDS_LOGOUT -> {
                        KeyboardHelper.dismissKeyboard(activity!!)
                        (activity as RootTabbarActivity).logoutFromKKids()
                    }
                    MoreState.KKIDS_SWITCHED -> {
                        KeyboardHelper.dismissKeyboard(activity!!)
                        (activity as RootTabbarActivity).switchToHomeTabToFirstPage()
                    }
                    MoreState.PC_FAILURE -> {
                        KeyboardHelper.dismissKeyboard(activity!!)
                        DialogHelper.showDialogSystemPopup(activity, resources.getString(R.string.enter_pin), resources.getString(R.string.your_pin_wa_entered_incorrectly))
                        // Clearing with setText("") fires onTextChanged with count 0, so no focus
                        // jump or second validation follows.
                        clearPinInput()
                        this.pinValidFailed()
                    }
                    MoreState.API_ERROR -> {
                        DialogHelper.showDialogSystemPopup(activity,
                            resources.getString(R.string.error),
                            resources.getString(R.string.sorry_experiencing_an_issue))
                    }
                    else -> {
                    }
                }

            })



        (activity as RootTabbarActivity).hideActionbar()
        (activity as RootTabbarActivity).hideBottomNavBar()
        return view
    }

    private fun initView(view: View) {
        val window = activity!!.window;
        // Removes the fullscreen window flag that another screen may have set, so this screen is
        // not laid out as fullscreen.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        parentalControlsPin1 = view.findViewById(R.id.parental_controls_pin1)
        parentalControlsPin2 = view.findViewById(R.id.parental_controls_pin2)
        parentalControlsPin3 = view.findViewById(R.id.parental_controls_pin3)
        parentalControlsPin4 = view.findViewById(R.id.parental_controls_pin4)
        parentalControlsPin1.setFocusableInTouchMode(true)
        parentalControlsPin1.requestFocus()
        parentalControlsPin1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A count of 1 means one character was inserted; deletions (count 0) and
                // multi-character pastes do not move focus.
                if (count == 1) {
                    parentalControlsPin2.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        parentalControlsPin2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (count == 1) {
                    parentalControlsPin3.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        parentalControlsPin3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (count == 1) {
                    parentalControlsPin4.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        parentalControlsPin4.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE && enteredPin() != lastValidatedPin) {
                validatePin()
            }
            // Returning false lets the IME's default Done handling run as well.
            false
        }

        parentalControlsPin4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (count == 1) {
                    // Fires on each single-character insert into the last box, even when an
                    // earlier box is still empty, so a short PIN such as "12" plus "4" is sent as
                    // "124".
                    validatePin()

                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        cancel = view.findViewById(R.id.parental_controls_cancel)
        cancel.setOnClickListener { view -> onCancel() }
        forgotPin = view.findViewById(R.id.parental_controls_cancel_forget_pin)
        forgotPin.setOnClickListener { view -> forgotPin() }
    }


    /**
     * Hides the action bar again when the options menu is built, since setHasOptionsMenu(true)
     * leads the activity to rebuild the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as RootTabbarActivity).hideActionbar()
    }

    private fun validatePin() {
        val pin: String = parentalControlsPin1.text.toString() +
                parentalControlsPin2.text.toString() +
                parentalControlsPin3.text.toString() +
                parentalControlsPin4.text.toString()
        lastValidatedPin = pin
        val profile: UserProfile = SharedPrefUtils.loadCurrentUserProfile()
        // The uid is turned into an Int and back to a string before it is sent; toInt() throws if
        // the value cannot be converted.
        val nid = profile.getUid().toInt().toString()
        // The result comes back asynchronously as a MoreState value on the shared LiveData, not as
        // a return value.
        viewModel.askParentalControlsPin("exit kids", pin, nid)

    }

    private fun enteredPin(): String {
        return parentalControlsPin1.text.toString() +
                parentalControlsPin2.text.toString() +
                parentalControlsPin3.text.toString() +
                parentalControlsPin4.text.toString()
    }

    fun clearPinInput() {
        parentalControlsPin1.setText("")
        parentalControlsPin2.setText("")
        parentalControlsPin3.setText("")
        parentalControlsPin4.setText("")
        parentalControlsPin1.requestFocus()
    }

    fun pinValidFailed() {
        // Example: the first and second failures leave the count at 1 and 2, the third shows the
        // forgot-PIN dialog and sets it back to 0.
        retryCnt++
        if (retryCnt >= 3) {
            forgotPin()
            retryCnt = 0
        }
    }

    fun getIsSuccess(): Boolean {
        return isSuccess
    }

    private fun onCancel() {
        // Dismisses the keyboard first so it does not stay open over the screen the back press
        // returns to.
        KeyboardHelper.dismissKeyboard(activity);
        activity!!.onBackPressed()
    }

    private fun forgotPin() {
        KeyboardHelper.dismissKeyboard(activity!!);
        DialogHelper.showDialogSystemPopup(activity!!, resources.getString(R.string.forgot_pin), resources.getString(R.string.to_reset_your_pin_please_visit_dashboard_at))
    }

    override fun onResume() {
        super.onResume()
        // Tablets may rotate freely while this screen is showing, and phones are held in portrait.
        if (resources.getBoolean(R.bool.isTablet)) {
            if (activity != null)
                activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
        } else {
            if (activity != null)
                activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    override fun onPause() {
        super.onPause()
        // Hands rotation back to the sensor when leaving, so the portrait lock on phones does not
        // carry over to other screens.
        if (activity != null)
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
    }

    fun talletixKidsSwitch(mode: Boolean) {
        // Read from the activity, which holds the kids-mode flag used across its screens.
        var isTalletixKidsEnabled = (activity as RootTabbarActivity).isTalletixKidsEnabled
        // nothing to do when kids mode is requested and already enabled
        if (!mode || !isTalletixKidsEnabled) {
            (activity as RootTabbarActivity).isTalletixKidsEnabled = mode
            // The activity flag is set before the view model is told, so the flag already holds
            // the new mode when the view model acts on it.
            viewModel.updateKidsMode(mode)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the observers registered on the shared state with this fragment itself as owner.
        viewModel.getMoreState().removeObservers(this);
    }
}
