/*
 * Shared base for the onboarding login and sign-up screens: onCreateView builds the Firebase and
 * Google sign-in clients, asks the subclass to inflate its layout through inflateContent, then
 * hands that root to bindViews, which looks up every form widget and wires the clear and
 * show/hide-password buttons. The lateinit view fields are only usable once bindViews has run, and
 * any earlier read throws UninitializedPropertyAccessException. validateInputs then reads the
 * email and password fields, flags each invalid one with an error message and an invalid-outline
 * drawable, and reports whether both passed. When Google Play services are unavailable, the Google
 * sign-in block and its separators are hidden.
 */
package com.talletix.ui.onboarding

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.auth.FirebaseAuth
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.di.Injectable
import com.talletix.ui.home.BaseFragment
import com.talletix.view.TalletixTextInputLayout

import java.util.regex.Pattern

abstract class BaseLoginFragment : BaseFragment(), Injectable {
    companion object {
        /**
         * Empties the field and moves focus into it so the user can retype at once; shared by the
         * five clear buttons for first name, last name, email, password and password confirmation.
         */
        fun clearText(text: EditText) {
            text.text.clear()
            text.requestFocus()
        }
    }

    lateinit var tilFirstName: TalletixTextInputLayout
    lateinit var etFirstName: EditText
    lateinit var clearFirstName: ImageButton
    lateinit var tilLastName: TalletixTextInputLayout
    lateinit var etLastName: EditText
    lateinit var clearLastName: ImageButton
    lateinit var tilEmail: TalletixTextInputLayout
    lateinit var etEmail: EditText
    lateinit var clearEmail: ImageButton
    lateinit var tilPassword: TalletixTextInputLayout
    lateinit var etPassword: EditText
    lateinit var togglePassword: ImageButton
    lateinit var togglePasswordConfirm: ImageButton
    lateinit var tilPasswordConfirm: TalletixTextInputLayout
    lateinit var etPasswordConfirm: EditText
    lateinit var clearPassword: ImageButton
    lateinit var clearPasswordConfirm: ImageButton
    lateinit var llSocialButtons: LinearLayout
    lateinit var cbTerms: CheckBox
    lateinit var llTermsAndConditions: LinearLayout
    lateinit var cbNewsletter: CheckBox
    lateinit var btnGoogle: Button
    lateinit var btnFacebook: Button
    lateinit var tvTermsValidationError: TextView
    lateinit var vAuthGoogle: View
    lateinit var btnLogin: Button
    lateinit var btnSignUp: Button
    lateinit var btnNext: Button
    lateinit var llViewOr: LinearLayout
    lateinit var llContainer: LinearLayout
    lateinit var tvHeader: TextView
    lateinit var tvSubtitle: TextView
    lateinit var tvLink: TextView
    /**
     * The only nullable view reference, so a layout without llGoogleAuth still binds; every use
     * goes through ?. and becomes a no-op when it is absent.
     */
    var llGoogleAuth: LinearLayout? = null

    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var gso: GoogleSignInOptions
    lateinit var firebaseAuth: FirebaseAuth
    val requestCode = 99
    val googleScopes =
        "oauth2:https://www.googleapis.com/auth/plus.me https://www.googleapis.com/auth/userinfo.profile"

    /**
     * Every non-null field below is read from the subclass layout by id, so that layout must
     * contain each of these ids; the same root is returned so onCreateView can hand it straight
     * back to the framework.
     */
    fun bindViews(view: View): View {
        llGoogleAuth = view.findViewById(R.id.llGoogleAuth)
        val scrollButton = view.findViewById<ScrollView>(R.id.scrollView)
        // Scrolling is only enabled while the content is taller than the visible area
        scrollButton.setOnTouchListener { view, _ ->
            val scrollView = view as ScrollView
            val height = scrollView.measuredHeight

            val scrollViewChild: View? = scrollView.getChildAt(0)
            val childHeight = scrollViewChild?.height

            // Worked case: a ScrollView measured at 800 px holding a 600 px child gives scroll =
            // true; a missing child counts as height 0, so any positive height gives true.
            val scroll = height > (childHeight ?: 0)
            if (scroll) {
                scrollButton.isEnabled = true
            } else {
                scrollButton.isEnabled = true
            }

            // Returning true from onTouch consumes the event, so the ScrollView's own touch
            // handling does not run for it; returning false lets it scroll normally.
            scroll
        }

        btnLogin = view.findViewById(R.id.btnLogin)
        btnSignUp = view.findViewById(R.id.btnSignUp)
        tvHeader = view.findViewById(R.id.tvHeader)
        tvSubtitle = view.findViewById(R.id.tvSubtitle)
        tvLink = view.findViewById(R.id.tvLink)
        tilFirstName = view.findViewById(R.id.tilFirstName)
        etFirstName = view.findViewById(R.id.etFirstName)
        clearFirstName = view.findViewById(R.id.ivClearFirstName)
        clearFirstName.setOnClickListener {
            clearText(etFirstName)
        }
        tilLastName = view.findViewById(R.id.tilLastName)
        etLastName = view.findViewById(R.id.etLastName)
        clearLastName = view.findViewById(R.id.ivClearLastName)
        clearLastName.setOnClickListener {
            clearText(etLastName)
        }
        tilEmail = view.findViewById(R.id.tilEmail)
        etEmail = view.findViewById(R.id.etEmail)
        clearEmail = view.findViewById(R.id.ivClearEmail)
        clearEmail.setOnClickListener {
            clearText(etEmail)

        }
        tilPassword = view.findViewById(R.id.tilPassword)
        etPassword = view.findViewById(R.id.etPassword)
        togglePassword = view.findViewById(R.id.ivTogglePassword)
        togglePassword.setOnClickListener {
            togglePasswordVisibility(togglePassword, etPassword)
        }
        togglePasswordConfirm = view.findViewById(R.id.ivTogglePasswordConfirm)
        // etPasswordConfirm is only assigned further down, but the lambda reads it on click, after
        // bindViews has finished.
        togglePasswordConfirm.setOnClickListener {
            togglePasswordVisibility(togglePasswordConfirm, etPasswordConfirm)
        }
        tilPasswordConfirm = view.findViewById(R.id.tilPasswordConfirm)
        etPasswordConfirm = view.findViewById(R.id.etPasswordConfirm)
        clearPassword = view.findViewById(R.id.ivClearPassword)
        clearPassword.setOnClickListener {
            clearText(etPassword)
        }
        clearPasswordConfirm = view.findViewById(R.id.ivClearPasswordConfirm)
        clearPasswordConfirm.setOnClickListener {
            clearText(etPasswordConfirm)
        }
        btnNext = view.findViewById(R.id.btnNext)
        llViewOr = view.findViewById(R.id.llViewOr)
        llContainer = view.findViewById(R.id.llContainer)
        vAuthGoogle = view.findViewById(R.id.v_auth_google)
        llTermsAndConditions = view.findViewById(R.id.llTermsAndConditions)
        btnGoogle = view.findViewById(R.id.btnGoogle)
        btnFacebook = view.findViewById(R.id.btnFacebook)
        cbNewsletter = view.findViewById(R.id.cbNewsletter)
        tvTermsValidationError = view.findViewById(R.id.tvTermsValidationError)
        llSocialButtons = view.findViewById(R.id.llAuthButtons)
        cbTerms = view.findViewById(R.id.cbTerms)

        // Checked against the application instance rather than the fragment's context; any result
        // other than SUCCESS is treated as unavailable.
        val gooAvail = GoogleApiAvailability.getInstance()
        val talletixContext = TalletixApplication.instance
        val servicesAvailable = gooAvail.isGooglePlayServicesAvailable(talletixContext) == ConnectionResult.SUCCESS

        // The layout is left as inflated when services are present; only the unavailable case
        // changes visibility.
        if (!servicesAvailable) {
            llGoogleAuth?.visibility = View.GONE
            vAuthGoogle.visibility = View.GONE
            llViewOr.visibility = View.GONE
        }

        return view
    }


    /**
     * Must return a root that contains every id bindViews looks up.
     */
    abstract fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The sign-in clients are built before inflation so they already exist by the time any
        // bound button can be clicked.
        super.onCreateView(inflater, container, savedInstanceState)

        firebaseAuth = FirebaseAuth.getInstance()
        // Requests the account email and an ID token for the client id held in the
        // default_web_client_id string resource.
        gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestIdToken(
                    resources.getString(R.string.default_web_client_id)
                ).build()
        googleSignInClient = GoogleSignIn.getClient(TalletixApplication.Accessors.getAppContext(), gso)
        val rootView = inflateContent(inflater, container)
        return bindViews(rootView)
    }

    /**
     * Flips the field between masked and plain text by checking its current transformation method,
     * so calling it twice restores the original state; SingleLineTransformationMethod keeps the
     * field on one line while revealed.
     */
    fun togglePasswordVisibility(button: ImageButton, text: EditText) {
        if (text.transformationMethod is PasswordTransformationMethod) {
            // the password is hidden -> display it
            text.transformationMethod = SingleLineTransformationMethod()
            button.setImageDrawable(requireContext().getDrawable(R.drawable.ic_show_password))
            // The spoken description depends on which toggle was pressed, so accessibility
            // services tell the confirmation field apart from the main password field.
            button.contentDescription = if (button.id == R.id.ivTogglePasswordConfirm) getString(R.string.password_confirm_shown) else getString(R.string.password_shown)
        } else {
            // the password is shown -> hide it
            text.transformationMethod = PasswordTransformationMethod()
            button.setImageDrawable(requireContext().getDrawable(R.drawable.ic_hide_password))
            button.contentDescription =  if (button.id == R.id.ivTogglePasswordConfirm) getString(R.string.password_confirm_hidden) else getString(R.string.password_hidden)
        }
    }

    /**
     * Errors are reset to an empty string first, then each field's branch sets either a message or
     * null, so stale errors from an earlier attempt never remain.
     */
    fun validateInputs(): Boolean {
        tilEmail.error = ""
        tilPassword.error = ""

        val emailString = etEmail.text.toString()
        val emailRegexPattern = Pattern.compile("^[A-Z0-9a-z._%+-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9.-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
        // the password is still validated when the email is invalid, so both errors can be shown
        val emailValid: Boolean
        // Because the pattern is anchored with ^ and $, find() only succeeds when the whole string
        // matches.
        if (!emailRegexPattern.matcher(emailString).find() || etEmail.text.toString().isEmpty()) {
            tilEmail.error = resources.getString(R.string.please_enter_a_valid_email)
            etEmail.background = requireActivity().getDrawable(R.drawable.invalid_outline_background)
            emailValid = false
        } else {
            tilEmail.error = null
            etEmail.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.outline_background)
            emailValid = true
        }

        // A five-character password fails here; "abc de" passes this length check but fails the
        // space check below, and both paths return false without reading emailValid.
        if (etPassword.text.toString().length < 6) {
            tilPassword.error = resources.getString(R.string.password_is_at_least_6_characters)
            etPassword.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.invalid_outline_background)
            return false
        } else if (etPassword.text.toString().contains(" ")) {
            tilPassword.error = resources.getString(R.string.password_cannot_contain_a_space)
            etPassword.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.invalid_outline_background)
            return false
        } else {
            tilPassword.error = null
            etPassword.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.outline_background)
        }

        // Reached only when the password passed, so the result is true only if the email also
        // matched.
        return emailValid
    }

}
