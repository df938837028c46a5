/*
 * Fetches a Google access token for an already signed-in account off the main thread, then signs
 * in through the view model. doInBackground assigns accessToken only when GoogleAuthUtil.getToken
 * returns. Its IO and auth errors are only printed. onPostExecute runs on the main thread and
 * calls signInSocial only if the token was set, so a failed fetch ends silently.
 */
package com.talletix.ui.onboarding.login

import android.content.Context
import android.os.AsyncTask
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.talletix.TalletixApplication
import com.talletix.utils.RegisterOptions
import java.io.IOException

class LoginAsyncTask(val account: GoogleSignInAccount, val SCOPES: String,  val viewModel: LoginViewModel)
    : AsyncTask<Void, Void, Void>() {

    lateinit var accessToken: String

    override fun doInBackground(vararg p0: Void?): Void? {
        try {
            // A null application instance makes !! throw here, and neither handler below catches
            // that exception.
            val context: Context = TalletixApplication.instance!!.applicationContext
            accessToken = GoogleAuthUtil.getToken(
                context, account.email,
                SCOPES
            )
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: GoogleAuthException) {
            e.printStackTrace()
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)

        // Checking isInitialized avoids reading the lateinit token after a failed fetch, which
        // would throw.
        if (::accessToken.isInitialized) {
            viewModel.signInSocial(RegisterOptions.GOOGLE, accessToken)
        }
    }

}
