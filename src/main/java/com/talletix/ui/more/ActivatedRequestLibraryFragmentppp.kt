/*
 * A form screen for requesting a library: the user enters a library name and an optional message,
 * can tick a librarian flag, and sends the request through the activity-scoped MoreViewModel.
 * onCreateView reads the default name and its editability from the view model before initView
 * runs, because initView uses both to prefill and possibly lock the name field. Text and focus
 * listeners call checkBtnNextActivate, which restyles the send button and sets btnNextReady. The
 * send click submits only when that flag allows it and shows the loader. The moreState observer
 * then hides the loader and shows either a success dialog or an error dialog.
 */
package com.talletix.ui.more

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.interfaces.listeners.DialogListener
import com.talletix.models.RequestLibraryModel
import com.talletix.ui.home.BaseFragmentpppp
import com.talletix.utils.DialogHelper
import com.talletix.utils.KeyboardHelper
import com.talletix.utils.MoreState

import javax.inject.Inject

class ActivatedRequestLibraryFragmentppp : BaseFragmentpppp(), Injectable {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // Taking the view model from the activity shares it, and its moreState, with other
        // fragments of the same activity; defaultLibName and isEditable must be set here, before
        // initView reads them.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(MoreViewModel::class.java)
        defaultLibName = viewModel.getLibraryName()
        isEditable = viewModel.isLibraryNameEditable()
        val view = inflater.inflate(R.layout.fragment_activated_request_library, container, false)
        initView(view)

        // The observer is tied to viewLifecycleOwner. Only REQ_LIB_ADDED and API_ERROR are
        // handled, any other state is ignored, and both handled states undo the showLoader call
        // made on send.
        viewModel.moreState.observe(viewLifecycleOwner, Observer { state ->
            state?.let {
                when (state) {
                    MoreState.REQ_LIB_ADDED -> {
                        hideLoader()
                        onSubmitSuccess()
                    }
                    MoreState.API_ERROR -> {
                        hideLoader()
                        DialogHelper.showDialogSystem(
                            activity,
                            resources.getString(R.string.error),
                            resources.getString(R.string.sorry_experiencing_an_issue)
                        )
                    }
                }
            }
        })

        return view
    }

    /**
     * No menu is inflated here; the callback only sets the action bar title, and it is invoked
     * because onCreateView called setHasOptionsMenu(true). The cast requires the host to be
     * RootTabbarActivity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        var activity = getActivity() as RootTabbarActivity
        var string = resources.getString(R.string.request_library)
        activity!!.initLoggedinActionBar(string, true)

    }

    protected fun initView(view: View): View {
        rlMainContainer = view.findViewById<RelativeLayout>(R.id.rl_main)
        rlMainContainer.setOnClickListener {
            KeyboardHelper.dismissKeyboard(activity)
        }
        etLibraryName = view.findViewById<EditText>(R.id.et_lib_name)
        etLibraryDesc = view.findViewById<EditText>(R.id.et_message)
        scrollView = view.findViewById<ScrollView>(R.id.scroll_view)
        pbLoader = view.findViewById<ProgressBar>(R.id.pb_loader)
        btnSend = view.findViewById<Button>(R.id.btn_send)
        // Reads the current text on each click, and passes isEditable to the model as the
        // typed-by-user flag.
        btnSend.setOnClickListener {

            val libName = etLibraryName.text.toString()
            val descVal = etLibraryDesc.text.toString()

            var requestModel: RequestLibraryModel =
                RequestLibraryModel()
            requestModel.setLibraryName(libName)
            requestModel.setMessageText(descVal)
            requestModel.setIsLibrarian(isCheckLibrarian)
            requestModel.setIsTypedByUser(isEditable)
            KeyboardHelper.dismissKeyboard(activity)

            // A name of "  " has length 2 and passes the first check, but checkBtnNextActivate
            // left btnNextReady false for it, so nothing is sent.
            if (libName.length == 0) {

            } else if (!btnNextReady) {
            } else {
                showLoader()
                viewModel.createRequestLibrary(requestModel)
            }
        }

        llLibrary = view.findViewById<LinearLayout>(R.id.ll_library)
        llLibrarianCheck = view.findViewById<LinearLayout>(R.id.ll_check_librarian)
        // The listener reads imgLibrarianCheck only on click, so assigning that view a few lines
        // later is enough.
        llLibrarianCheck.setOnClickListener {
            if (isCheckLibrarian) {
                isCheckLibrarian = false
                imgLibrarianCheck.setVisibility(View.GONE)
            } else {
                isCheckLibrarian = true
                imgLibrarianCheck.setVisibility(View.VISIBLE)
            }
        }
        imgLibrarianCheck = view.findViewById<ImageView>(R.id.img_lib_check)

        rlCancelName = view.findViewById<RelativeLayout>(R.id.rl_cancel_name)
        rlCancelMsg = view.findViewById<RelativeLayout>(R.id.rl_cancel_msg)
        rlCancelMsg.setOnClickListener{
            etLibraryDesc.setText("")
        }
        rlCancelName.setOnClickListener{
            etLibraryName.setText("")
        }
        // Every edit re-evaluates the button state and shows this field's clear icon.
        etLibraryName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                checkBtnNextActivate(NAME_FIELD)
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        etLibraryDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                checkBtnNextActivate(DESC_FIELD)
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        // Runs both when focus is gained and when it is lost, so the clear icon follows whichever
        // field last changed focus.
        etLibraryName.setOnFocusChangeListener(object : View.OnFocusChangeListener {

            override fun onFocusChange(view: View, b: Boolean) {
                checkBtnNextActivate(NAME_FIELD)
            }

        })
        etLibraryDesc.setOnFocusChangeListener(object : View.OnFocusChangeListener {

            override fun onFocusChange(view: View, b: Boolean) {
                checkBtnNextActivate(DESC_FIELD)
            }

        })

        // A non-empty default name that may not be edited is shown disabled, with the row
        // background dimmed to alpha 90 of 255; otherwise any default is only prefilled and the
        // field stays editable.
        if (defaultLibName.length != 0 && !isEditable) {
            etLibraryName.setText(defaultLibName)
            etLibraryName.setEnabled(false)
            val background = llLibrary.getBackground()
            background.setAlpha(90)
        } else {
            if (defaultLibName.length != 0)
                etLibraryName.setText(defaultLibName)
            etLibraryName.setEnabled(true)
        }
        return view
    }


    /**
     * Restyles the send button and recomputes btnNextReady from the trimmed name; fieldIndex
     * chooses which field's clear icon may be shown. Trimming drops every char at or below the
     * space char, so a name of only spaces or control chars counts as empty.
     */
    protected fun checkBtnNextActivate(fieldIndex: Int) {

        val libName = etLibraryName.text.toString()
        val descVal = etLibraryDesc.text.toString()

        btnNextReady = false
        if (libName.trim { it <= ' ' }.length == 0) {
            btnSend.setBackground(resources.getDrawable(R.drawable.ll_login_backg))
            btnSend.setTextColor(resources.getColor(R.color.color_6A6A6A))
        } else {
            btnSend.setBackground(resources.getDrawable(R.drawable.btn_login_backg))
            btnSend.setTextColor(resources.getColor(R.color.color_ffffff))
            btnNextReady = true
        }
        // Both icons are hidden first, so at most the icon of the field named by fieldIndex is
        // visible afterwards.
        hideFieldCancels()
        if (fieldIndex == NAME_FIELD) {
            if (libName.length == 0) {
                rlCancelName.setVisibility(View.GONE)
            } else if (libName.length != 0 && isEditable) {
                rlCancelName.setVisibility(View.VISIBLE)
            }
            if (descVal.length == 0) {
                rlCancelMsg.setVisibility(View.GONE)
            } else {
                rlCancelMsg.setVisibility(View.GONE)
            }

        } else if (fieldIndex == DESC_FIELD) {
            if (descVal.length == 0) {
                rlCancelMsg.setVisibility(View.GONE)
            } else {
                rlCancelMsg.setVisibility(View.VISIBLE)
            }
        }

    }

    fun hideFieldCancels() {
        rlCancelName.setVisibility(View.GONE)
        rlCancelMsg.setVisibility(View.GONE)
    }


    /**
     * The button is hidden while loading, so it cannot be pressed again until hideLoader runs.
     */
    fun showLoader() {
        btnSend.setVisibility(View.GONE)
        pbLoader.setVisibility(View.VISIBLE)
    }

    fun hideLoader(){
        btnSend.setVisibility(View.VISIBLE)
        pbLoader.setVisibility(View.GONE)
    }

    /**
     * The catch absorbs any exception, such as the one thrown when lateinit views are read before
     * initView has run.
     */
    fun clearFocus() {
        try {
            etLibraryName.setCursorVisible(false)
            etLibraryDesc.setCursorVisible(false)
            hideFieldCancels()
        } catch (e: Exception) {
        }

    }

    fun showFocus() {
        try {
            etLibraryName.setCursorVisible(true)
            etLibraryDesc.setCursorVisible(true)
            // The name clear icon is restored only when the field has text and currently holds
            // focus.
            if (etLibraryName.text.toString().length != 0) {
                if (etLibraryName.isFocused) {
                    rlCancelName.setVisibility(View.VISIBLE)
                }
            }
        } catch (e: java.lang.Exception) {
        }

    }

    /**
     * Of the callbacks, only PlayerCancel acts: it calls onBackPressed on the host to leave the
     * form; the others do nothing. Exceptions from building the dialog are printed, not rethrown.
     */
    fun onSubmitSuccess() {
        try {
            DialogHelper.ReactivateMembershipOrOutOfCredits(
                activity!!,
                object : DialogListener {

                    override fun onClickPositiveButton() {

                    }

                    override fun onClickNegativeButton() {

                    }

                    override fun onClickNegativeurl() {

                    }

                    override fun PlayerCancel(): Void? {
                        (activity as RootTabbarActivity).onBackPressed()
                        return null
                    }
                },
                resources.getString(R.string.message_sent),
                resources.getString(R.string.thanks_for_your_inquiry),
                true
            )


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes observers registered with the fragment itself as owner; the observer set in
        // onCreateView is bound to the view lifecycle, which LiveData clears when that lifecycle
        // is destroyed.
        viewModel.moreState.removeObservers(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: MoreViewModel
    /**
     * Defaults to true until onCreateView reads the view model; it gates the name field and the
     * name clear icon.
     */
    private var isEditable = true
    private var isCheckLibrarian = false
    /**
     * True only while the trimmed name is non-empty, as last computed by checkBtnNextActivate; the
     * send click checks it.
     */
    private var btnNextReady = false
    private var defaultLibName = ""

    /**
     * Identifiers passed to checkBtnNextActivate to say which field triggered the check.
     */
    var NAME_FIELD = 1
    var DESC_FIELD = 2

    lateinit var llLibrary: LinearLayout
    lateinit var llLibrarianCheck: LinearLayout
    lateinit var etLibraryName: EditText
    lateinit var rlCancelName: RelativeLayout
    lateinit var rlCancelMsg: RelativeLayout
    lateinit var imgLibrarianCheck: ImageView
    lateinit var etLibraryDesc: EditText
    lateinit var scrollView: ScrollView
    lateinit var pbLoader: ProgressBar
    lateinit var btnSend: Button
    lateinit var rlMainContainer: RelativeLayout

}
