/*
 * Turns the Retrofit result of a sign-in request into ApiCallbackUser calls: a 2xx reply becomes a
 * user model and token for onSuccess and then updates AuthService; any other reply or a transport
 * failure ends in onError.
 */
package com.talletix.api

import android.util.Log
import com.talletix.api.interfaces.ApiCallbackUser
import com.talletix.utils.AuthService
import com.talletix.utils.ModelBuilder
import io.swagger.client.model.SignupResponse
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class SignInCallback internal constructor(private val apiCallback: ApiCallbackUser) : Callback<SignupResponse> {

    /**
     * Retrofit calls this for every HTTP reply, including 4xx and 5xx; isSuccessful holds only for
     * codes 200 to 299, so 201 takes the success branch and 401 the error branch.
     */
    override fun onResponse(call: Call<SignupResponse>, response: Response<SignupResponse>) {
        if (response.isSuccessful) {
            apiCallback.onSuccess(ModelBuilder.getInstance().createUserModel(response.body()!!.user.uid, response.body()!!.user.firstName, response.body()!!.user.lastName, response.body()!!.user.mail, response.body()!!.user.displayName,
                    response.body()!!.user.status, response.body()!!.user.statusKey, response.body()!!.user.avatar, response.body()!!.user.isParentalControlsPinOn, response.body()!!.user.identities), response.body()!!.token)
            Log.i("API Signin Post ", "Get Credit Response")

            // Runs after onSuccess, so the listener handles the result before AuthService receives
            // the user through onProfileIdentityUpdated.
            AuthService.getInstance().onProfileIdentityUpdated(response.body()!!.user)
        } else {
            // If the error body can't be read or parsed, the exception is printed and its
            // message is passed to apiCallback as the error.
            try {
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

    override fun onFailure(call: Call<SignupResponse>, t: Throwable) {
        apiCallback.onError(t.message)
    }
}
