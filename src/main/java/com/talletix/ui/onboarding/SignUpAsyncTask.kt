/*
 * Fetches a Google OAuth access token for the signed-in account off the main thread, then passes
 * it to the view model's signUpSocial on the main thread. IO and auth failures are only printed
 * and leave the token unset.
 */
package com.talletix.ui.onboarding

import android.os.AsyncTask

import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.talletix.TalletixApplication

import java.io.IOException

class SignUpAsyncTask(val account: GoogleSignInAccount, val SCOPES: String, val viewModel: OnboardingViewModel) : AsyncTask<Void, Void, Void>() {

    /**
     * Stays uninitialized when getToken throws, which onPostExecute checks before reading it.
     */
    lateinit var accessToken: String

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            // getToken blocks on network access, which is why it runs in doInBackground.
            accessToken = GoogleAuthUtil.getToken(TalletixApplication.instance!!.applicationContext, account.email, SCOPES)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: GoogleAuthException) {
            e.printStackTrace()
        }

        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        // A failed token fetch passes an empty token, which signUpSocial reports as an error.
        viewModel.signUpSocial(if (::accessToken.isInitialized) accessToken else "")
    }
}
