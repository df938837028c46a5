/*
 * Handles the Retrofit result of a sign-up request: a 2xx reply yields a user model and token for
 * onSuccess, then sets that user as AuthService's active profile; other replies report the fixed
 * error "400".
 */
package com.talletix.api

import com.talletix.api.interfaces.ApiCallbackUser
import com.talletix.utils.AuthService
import com.talletix.utils.ModelBuilder
import io.swagger.client.model.SignupResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpCallback internal constructor(private val apiCallback: ApiCallbackUser) : Callback<SignupResponse> {

    override fun onResponse(call: Call<SignupResponse>, response: Response<SignupResponse>) {
        if (response.isSuccessful) {
            apiCallback.onSuccess(ModelBuilder.getInstance().createUserModel(response.body()!!.user.uid, response.body()!!.user.firstName, response.body()!!.user.lastName, response.body()!!.user.mail, response.body()!!.user.displayName,
                    response.body()!!.user.status, response.body()!!.user.statusKey, response.body()!!.user.avatar, response.body()!!.user.isParentalControlsPinOn, response.body()!!.user.identities), response.body()!!.token)
            AuthService.getInstance().setActiveUserProfile(response.body()!!.user)
        } else {
            try {
                // Every non-2xx status, e.g. 409 or 500, is reported as this same string and the
                // error body is never read; the catch only traps exceptions thrown by
                // apiCallback.onError itself.
                apiCallback.onError("400")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onFailure(call: Call<SignupResponse>, t: Throwable) {
        apiCallback.onError(t.message)
    }
}
