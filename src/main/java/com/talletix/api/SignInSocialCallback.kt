/*
 * Handles the Retrofit result of a social sign-in request the same way as SignInCallback, except
 * that a successful user is installed in AuthService with setActiveUserProfile instead of
 * onProfileIdentityUpdated; failures of any kind reach the ApiCallbackUser as onError.
 */
package com.talletix.api

import com.talletix.api.interfaces.ApiCallbackUser
import com.talletix.utils.AuthService
import com.talletix.utils.ModelBuilder
import io.swagger.client.model.SignupResponse
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class SignInSocialCallback internal constructor(private val apiCallback: ApiCallbackUser) : Callback<SignupResponse> {

    override fun onResponse(call: Call<SignupResponse>, response: Response<SignupResponse>) {
        if (response.isSuccessful) {
            // The model and the token both come from the same response body, but the token is not
            // one of the createUserModel arguments and is passed to onSuccess on its own.
            apiCallback.onSuccess(ModelBuilder.getInstance().createUserModel(response.body()!!.user.uid, response.body()!!.user.firstName, response.body()!!.user.lastName, response.body()!!.user.mail, response.body()!!.user.displayName,
                    response.body()!!.user.status, response.body()!!.user.statusKey, response.body()!!.user.avatar, response.body()!!.user.isParentalControlsPinOn, response.body()!!.user.identities), response.body()!!.token)
            AuthService.getInstance().setActiveUserProfile(response.body()!!.user)
        } else {
            try {
                // A read or parse failure of the error body is printed and its message is
                // forwarded to apiCallback through onError.
                apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody()!!.string()))
            } catch (e: JSONException) {
                e.printStackTrace()
                apiCallback.onError(e.message)
            } catch (e: IOException) {
                e.printStackTrace()
                apiCallback.onError(e.message)
            }

        }
    }

    /**
     * Reached when no HTTP reply was obtained, such as on a network error; only the throwable's
     * message, which can be null, is forwarded.
     */
    override fun onFailure(call: Call<SignupResponse>, t: Throwable) {
        apiCallback.onError(t.message)
    }
}
