/*
 * Lets a signed-in user link a streaming device by typing an activation code, and offers image
 * buttons that open add-device web pages in another app. onCreateView resets the activity-scoped
 * MoreViewModel state, inflates the layout and wires listeners in initView. It then observes that
 * state, so the view model's result drives the UI: success shows a confirmation dialog that leads
 * back, and failures show retry or system popups. A code is sent to the view model only after it
 * passes a six-character letters-or-digits check.
 */
package com.talletix.ui.more

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.ui.home.BaseFragmentpppp
import com.talletix.utils.DialogHelper
import com.talletix.utils.MoreState

import javax.inject.Inject

class LinkRokuFragmentppp : BaseFragmentpppp(), Injectable {

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its MoreState.
     */
    private lateinit var viewModel: MoreViewModel

    /**
     * Must be injected before onCreateView, which reads it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Image buttons assigned in initView; each one opens a different add-device page.
     */
    lateinit var img_add_roku:ImageView
    lateinit var img_add_tv:ImageView

    lateinit var img_add_fire:ImageView

    lateinit var img_add_android:ImageView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, onCreateOptionsMenu is never called and the action bar title is not set.
        setHasOptionsMenu(true)
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(MoreViewModel::class.java)
        // LiveData hands its current value to a new observer, so clearing the shared state here
        // stops a ROKU_SUCC or error left from an earlier visit from reopening a dialog at once.
        viewModel.getMoreState().value = MoreState.NONE
        val view = inflater.inflate(R.layout.fragment_link_your_roku, container, false)
        initView(view)
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // cannot show dialogs for a view that is gone.
        viewModel.getMoreState().observe(
            viewLifecycleOwner,
            Observer<MoreState> { moreState ->
                if (moreState != null) {
                    when (moreState) {
                        MoreState.ROKU_SUCC -> rokuSuccesfullyLinked()
                        MoreState.ROKU_FAILURE -> {
                            DialogHelper.showDialogRetry(activity, resources.getString(R.string.error), resources.getString(R.string.you_have_entered_invalid_code_or_already_activated))
                        }
                        // NONE and every other state fall into the empty branch and change
                        // nothing.
                        MoreState.API_ERROR -> DialogHelper.showDialogSystemPopup(activity, resources.getString(R.string.error), resources.getString(R.string.sorry_experiencing_an_issue))
                        else -> {
                        }
                    }
                }
            })
        return view
    }

    /**
     * Binds the four image buttons and the code field on the freshly inflated view; onCreateView
     * calls it before returning the view.
     */
    fun initView(view: View){
         img_add_roku=view.findViewById(R.id.img_add_roku);
         img_add_tv=view.findViewById(R.id.img_add_tv);
         img_add_fire=view.findViewById(R.id.img_add_fire);
        img_add_android=view.findViewById(R.id.img_add_android);

        img_add_roku?.setOnClickListener{
            try {
                // Each URL comes from string resources; if no app can handle the VIEW intent,
                // startActivity throws and the catch only logs it, so the tap shows nothing.
                val browserIntent = Intent("android.intent.action.VIEW", Uri.parse(this.activity!!.resources.getString(R.string.add_roku_url)))
                startActivity(
                    browserIntent
                )
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        img_add_tv?.setOnClickListener{
            try {
                val browserIntent = Intent("android.intent.action.VIEW", Uri.parse(this.activity!!.resources.getString(R.string.add_tv_url)))
                startActivity(
                    browserIntent
                )
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

        img_add_fire?.setOnClickListener{
            try {
                val browserIntent = Intent("android.intent.action.VIEW", Uri.parse(this.activity!!.resources.getString(R.string.add_fire_url)))
                startActivity(
                    browserIntent
                )
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

        img_add_android?.setOnClickListener{

            try {
                val browserIntent = Intent("android.intent.action.VIEW", Uri.parse(this.activity!!.resources.getString(R.string.add_androidtv_url)))
                startActivity(
                    browserIntent
                )
            }catch (e:Exception){
                e.printStackTrace()
            }


        }
        val et_code = view.findViewById<View>(R.id.et_code) as EditText
        et_code.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->

            try{
                // Reacts to an Enter key event or the keyboard's Done action; other editor actions
                // pass through untouched.
                if((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Needs exactly six ASCII letters or digits: "AB12CD" is sent to the view
                    // model, while "AB12C" or "AB-12C" shows the invalid-code dialog and sends
                    // nothing.
                    if("^[a-zA-Z0-9]{6}$".toRegex().matches(et_code.text.toString()))
                        viewModel?.activateRokuDevice(et_code.text.toString())
                    else  DialogHelper.showDialogRetry(activity, resources.getString(R.string.error), resources.getString(R.string.you_have_entered_invalid_code_or_already_activated))
                }

            }catch (ex:Exception){
                ex.printStackTrace()
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            return@OnEditorActionListener false
        })
    }

    /*
    * When the device is successfully linked, shows a confirmation dialog
    * and goes back once it is dismissed.
    */

    fun rokuSuccesfullyLinked() {
        try {
            // The dialog is not cancelable, so tapping outside it or pressing back cannot close
            // it; the OK button is the only way out.
            val alertDialogBuilder = AlertDialog.Builder(activity)
            // alert dialog title
            alertDialogBuilder.setTitle(R.string.add_device_success_title)
            // alert dialog message
                .setMessage(R.string.device_successfully_linked).setCancelable(false).setNegativeButton(R.string.ok)
                    { dialog, id ->
                        // if this button is clicked, go back to the previous screen
                        dialog.cancel()
                        activity!!.onBackPressed()
                    }
            // Create AlertDialog box
            val alertDialog = alertDialogBuilder.create()
// Show message in dialog box
            alertDialog.show()
        } catch (e: Exception) {
            // If building or showing the dialog throws, the exception message is shown in a retry
            // dialog instead.
            DialogHelper.showDialogRetry(activity, "Failed", e.message)
        }
    }

    /**
     * Sets the title through the host activity instead of inflating menu items; the cast throws
     * unless the host is a RootTabbarActivity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as RootTabbarActivity).initLoggedinActionBar(resources.getString(R.string.link_your_roku), true)
    }
}
