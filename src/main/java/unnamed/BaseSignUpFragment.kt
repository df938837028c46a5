/*
 * Base fragment for a sign-up or sign-in screen. Subclasses supply the layout through
 * createContentView. onCreateView gets the FirebaseAuth instance and creates a CredentialManager
 * from the application context, then passes the view to bindViews, which stores each widget in a
 * field and attaches click handlers to the clear and show-password buttons. validateInputs checks
 * the e-mail and password fields and gives each one either an error message and red border or a
 * normal border. signInWithGoogle builds a Credential Manager request and runs googleSignIn in the
 * lifecycle scope, which hands the credential or the failure to a callback.
 */
package unnamed

import android.content.Context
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
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.view.TalletixTextInputLayout
import java.util.Collections.unmodifiableList as unmodifiable
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

abstract class BaseSignUpFragment : RootTabFragment() {
    /**
     * Nullable, unlike the other views, so it is read with ?. and stays null if the layout has no
     * R.id.ll_social.
     */
    var llSocial: LinearLayout? = null
    val requestedScopes: List<Scope> = listOf(Scope("profile"))
    /**
     * The lateinit widget fields below are assigned only in bindViews; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var btnCreateAccount: Button
    lateinit var btnForgotPassword: Button
    lateinit var btnNext: Button
    lateinit var llViewOr: LinearLayout
    lateinit var llName: LinearLayout
    lateinit var tilFirstName: TalletixTextInputLayout
    lateinit var etFirstName: EditText
    lateinit var btnFirstNameReset: ImageButton
    lateinit var tilLastName: TalletixTextInputLayout
    lateinit var etLastName: EditText
    lateinit var tilEmail: TalletixTextInputLayout
    lateinit var etEmail: EditText
    lateinit var btnEmailReset: ImageButton
    lateinit var tilPassword: TalletixTextInputLayout
    lateinit var etPassword: EditText
    lateinit var btnPasswordReset: ImageButton
    lateinit var btnPasswordPrivacy: ImageButton
    lateinit var tilPasswordConfirm: TalletixTextInputLayout
    lateinit var etPasswordConfirm: EditText
    lateinit var btnPasswordConfirmReset: ImageButton
    lateinit var btnPasswordConfirmPrivacy: ImageButton
    lateinit var tvHeading: TextView
    lateinit var tvInstruction: TextView
    lateinit var tvRequiredFields: TextView
    lateinit var llEmailOptIn: LinearLayout
    lateinit var cbEmailOptIn: CheckBox
    lateinit var llTermsAndConditions: LinearLayout
    lateinit var cbTermsAndConditions: CheckBox
    lateinit var btnTerms: Button
    lateinit var btnPrivacyPolicy: Button
    lateinit var btnLastNameReset: ImageButton
    lateinit var tvTermsValidationError: TextView
    lateinit var vAuthGoogle: View
    /**
     * Created in onCreateView from the application context; googleSignIn uses it to fetch the
     * credential.
     */
    lateinit var socialSignInHelper: CredentialManager
    lateinit var firebaseAuth: FirebaseAuth
    /**
     * Subclasses inflate their own layout here, and it is expected to contain the ids that
     * bindViews looks up.
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View
    /**
     * Default string resource for sign-in failures; subclasses may override it.
     */
    open val errorMessageRes: Int
        get() = R.string.sorry_error_occurred_while_signing_in_please_try_again

    /**
     * Hook with an empty default body that subclasses may override; the message may be null.
     */
    open fun onMessage(message: String?){}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both helpers are set before bindViews runs, so a subclass override of bindViews can
        // already use them.
        super.onCreateView(inflater, container, savedInstanceState)
        firebaseAuth = FirebaseAuth.getInstance()
        socialSignInHelper = CredentialManager.create(appContext)
        return bindViews(createContentView(inflater, container))
    }

    /**
     * Open so that subclasses can bind more views; the same view it receives is returned to
     * onCreateView.
     */
    open fun bindViews(view: View): View {
        view.apply {
            llSocial = findViewById(R.id.ll_social)
            val scrollView = this.findViewById<ScrollView>(R.id.sv_fragment_login)
            scrollView.setOnTouchListener(ScrollTouchListener(scrollView))
            btnCreateAccount = this.findViewById(R.id.btn_create_acct)
            btnForgotPassword = this.findViewById(R.id.btn_forgot_password)
            tvHeading = this.findViewById(R.id.heading_text)
            tvInstruction = this.findViewById(R.id.instruction_text)
            tvRequiredFields = this.findViewById(R.id.tv_required_fields)
            tilFirstName = this.findViewById(R.id.til_first_name)
            etFirstName = this.findViewById(R.id.et_first_name)
            btnFirstNameReset = this.findViewById(R.id.btn_first_name_reset)
            // Each reset listener reads its field from the fragment at click time, not now, so it
            // clears whatever view bindViews assigned.
            btnFirstNameReset.setOnClickListener(FirstNameResetListener(this@BaseSignUpFragment, 1))

            tilLastName = this.findViewById(R.id.til_last_name)
            etLastName = this.findViewById(R.id.et_last_name)
            btnLastNameReset = this.findViewById(R.id.btn_last_name_reset)
            btnLastNameReset.setOnClickListener(LastNameResetListener(this@BaseSignUpFragment, 1))

            tilEmail = this.findViewById(R.id.til_email)
            etEmail = this.findViewById(R.id.et_email)
            btnEmailReset = this.findViewById(R.id.btn_email_reset)
            btnEmailReset.setOnClickListener(EmailResetListener(this@BaseSignUpFragment, 0))

            tilPassword = this.findViewById(R.id.til_pass)
            etPassword = this.findViewById(R.id.et_pass)
            btnPasswordReset = this.findViewById(R.id.btn_pass_reset)
            btnPasswordReset.setOnClickListener(NextClickListener(this@BaseSignUpFragment, 1))
            btnPasswordPrivacy = this.findViewById(R.id.btn_pass_privacy)
            btnPasswordPrivacy.setOnClickListener(ActionClickListener3(this@BaseSignUpFragment, 1))

            tilPasswordConfirm = this.findViewById(R.id.til_password_confirm)
            etPasswordConfirm = this.findViewById(R.id.et_password_confirm)
            btnPasswordConfirmReset = this.findViewById(R.id.btn_password_confirm_reset)
            btnPasswordConfirmReset.setOnClickListener(ReloadClickListener(this@BaseSignUpFragment, 2))
            btnPasswordConfirmPrivacy = this.findViewById(R.id.btn_password_confirm_privacy)
            btnPasswordConfirmPrivacy.setOnClickListener(ClickActionListener(this@BaseSignUpFragment, 2))

            btnNext = this.findViewById(R.id.btn_next)
            llViewOr = this.findViewById(R.id.ll_view_or)
            llName = this.findViewById(R.id.ll_name)
            // Typed as View, so the Google button may be any kind of view in the layout.
            vAuthGoogle = this.findViewById(R.id.btn_google_auth)

            llTermsAndConditions = this.findViewById(R.id.ll_terms_and_conditions)
            btnTerms = this.findViewById(R.id.btn_terms)
            btnPrivacyPolicy = this.findViewById(R.id.btn_privacy_policy)
            cbTermsAndConditions = this.findViewById(R.id.cb_terms_and_conditions)
            tvTermsValidationError = this.findViewById(R.id.tv_terms_validation_error)
            llEmailOptIn = this.findViewById(R.id.ll_email_opt_in)
            cbEmailOptIn = this.findViewById(R.id.cb_email_opt_in)
        }
        // Social sign-in options are hidden when they are not enabled.
        if (!TalletixApplication.instance.isPlayServicesAvailable()) {
            llSocial?.visibility = View.GONE
            vAuthGoogle.visibility = View.GONE
            llViewOr.visibility = View.GONE
        }
        return view
    }

    /**
     * lifecycleScope cancels googleSignIn when the fragment's lifecycle is destroyed, and
     * googleSignIn rethrows that cancellation instead of passing it to the callback.
     */
    fun signInWithGoogle() {
        val callBacks = SwitchFunction(this, 1)
        val getSignInIntentResult =
            GetSignInWithGoogleOption(resources.getString(R.string.server_client_id), null, null)
        val signInRequest =
            GetCredentialRequest(unmodifiable(mutableListOf(getSignInIntentResult)))
        lifecycleScope.launch {
            googleSignIn(
                callBacks,
                signInRequest
            )
        }
    }

    /**
     * Chooses by the current transformation: a masked field becomes visible and the button then
     * offers to hide it; otherwise the field is masked again.
     */
    fun togglePasswordVisibility(button: ImageButton, editText: EditText) {
        if (editText.transformationMethod is PasswordTransformationMethod) {
            // SingleLineTransformationMethod shows the characters while keeping the field on one
            // line.
            editText.transformationMethod = SingleLineTransformationMethod()
            button.setImageDrawable(requireContext().getDrawable(R.drawable.ic_password_hide))
            // Only btn_pass_privacy gets the password wording; every other button, such as
            // btn_password_confirm_privacy, gets the confirm-password wording.
            button.contentDescription = getString(
                if (button.id == R.id.btn_pass_privacy) R.string.hide_password
                else R.string.hide_confirm_password
            )
        } else {
            editText.transformationMethod = PasswordTransformationMethod()
            button.setImageDrawable(requireContext().getDrawable(R.drawable.ic_password_show))
            button.contentDescription = getString(
                if (button.id == R.id.btn_pass_privacy) R.string.show_password
                else R.string.show_confirm_password
            )
        }
    }

    /**
     * Checks both fields without stopping at the first failure, so e-mail and password errors show
     * together; returns true only when both pass.
     */
    fun validateInputs(): Boolean {
        var isInputValid = true
        // Errors are cleared first, then set below either to a message or to null.
        tilEmail.error = ""
        tilPassword.error = ""

        val patternEmailAddressRegex = Pattern
            .compile(
                "^[A-Z0-9a-z._%+-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9.-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
            )
        val emailAddressMatcher = patternEmailAddressRegex.matcher(etEmail.text.toString())
        // With the ^ and $ anchors, find() only succeeds when the pattern covers the text from its
        // start to its end.
        if (!emailAddressMatcher.find() || etEmail.text.toString().isEmpty()) {
            tilEmail.error = resources.getString(R.string.please_enter_valid_email)
            etEmail
                .background = requireActivity().getDrawable(
                R.drawable.bg_error_red_border
            )
            isInputValid = false
        } else {
            tilEmail.error = null
            etEmail.background = appContext.getDrawable(
                R.drawable.bg_black_border_rounded
            )
        }

        // Length is checked before whitespace: abc gets the complexity message, while abc def,
        // seven characters, gets the whitespace message.
        if (etPassword.text.toString().length < 6) {
            tilPassword.error = resources.getString(R.string.password_complexity_error)
            etPassword.background = appContext.getDrawable(R.drawable.bg_error_red_border)
            isInputValid = false
        } else if (etPassword.text.toString().contains(" "))  {
            tilPassword.error = resources.getString(R.string.please_make_sure_your_password_must_not_contain_whitespaces)
            etPassword.background = appContext.getDrawable(R.drawable.bg_error_red_border)
            isInputValid = false
        } else {
            tilPassword.error = null
            etPassword.background = appContext.getDrawable(R.drawable.bg_black_border_rounded)
        }

        return isInputValid
    }

    /**
     * Application context from TalletixApplication, used for the CredentialManager and for most of
     * the border drawables.
     */
    private val appContext: Context
        get() = TalletixApplication.Accessors.getAppContext()

    /* The clear buttons of the first name, last name, e-mail and password fields.
    * */
    class FirstNameResetListener(fragment: BaseSignUpFragment, kind: Int) : View.OnClickListener {
        val fragment = fragment
        override fun onClick(v: View?) = clearText(fragment.etFirstName)
    }

    class LastNameResetListener(fragment: BaseSignUpFragment, kind: Int) : View.OnClickListener {
        val fragment = fragment
        override fun onClick(v: View?) = clearText(fragment.etLastName)
    }

    class EmailResetListener(fragment: BaseSignUpFragment, kind: Int) : View.OnClickListener {
        val fragment = fragment
        override fun onClick(v: View?) = clearText(fragment.etEmail)
    }

    class NextClickListener(fragment: BaseSignUpFragment, kind: Int) : View.OnClickListener {
        val fragment = fragment
        /**
         * Clears etPassword; bindViews attaches this listener to btn_pass_reset.
         */
        override fun onClick(v: View?) = clearText(fragment.etPassword)
    }

    class ReloadClickListener(fragment: BaseSignUpFragment, kind: Int) : View.OnClickListener {
        val fragment = fragment
        /**
         * Clears etPasswordConfirm; bindViews attaches this listener to
         * btn_password_confirm_reset.
         */
        override fun onClick(v: View?) = clearText(fragment.etPasswordConfirm)
    }

    /**
     * Asks Credential Manager for a Google ID token and hands the outcome to callBacks: the
     * credential, or the failure (no Google account or no provider on this device).
     */
    suspend fun googleSignIn(callBacks: UnaryFunction<in Any, *>, request: GetCredentialRequest) {
        // runCatching turns any failure into the value given to callBacks, so callBacks receives
        // either a GoogleIdTokenCredential or a Throwable. CancellationException is the exception,
        // because getOrElse rethrows it so that coroutine cancellation still stops the caller. If
        // requireActivity throws because the fragment has no activity, that also happens inside
        // the block and reaches callBacks.
        callBacks.invoke(runCatching {
            GoogleIdTokenCredential.createFrom(socialSignInHelper.getCredential(requireActivity(), request).credential.data)
        }.getOrElse { if (it is CancellationException) throw it else it })
    }

    companion object {
        @JvmStatic
        fun clearText(editText: EditText) {
            // Focus moves to the emptied field so that the next typing goes there.
            editText.text.clear()
            editText.requestFocus()
        }
    }
}
