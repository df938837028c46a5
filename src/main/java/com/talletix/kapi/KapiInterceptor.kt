package com.talletix.kapi

import android.os.Build
import com.talletix.TalletixApplication
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.utils.UserAgentUtil
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * useCache decides whether responses get their cache headers rewritten so the HTTP cache may keep
 * them.
 */
class KapiInterceptor(private val useCache: Boolean): Interceptor {

    /**
     * Five seconds for URLs carrying access_expires_in; 30 seconds for everything else.
     */
    private val cacheControlShort = CacheControl.Builder().maxAge(5, TimeUnit.SECONDS).build()
    private val cacheControlLong = CacheControl.Builder().maxAge(30, TimeUnit.SECONDS).build()

    companion object {
        // Matched as substrings of the encoded path, so any path containing one of these counts.
        private val unauthenticatedPaths = listOf(
            "/login",
            "/handshake",
            "/kids"
        )
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val origRequest = chain.request()

        val builder = origRequest.newBuilder()

        // build the user agent once and cache it
        if (UserAgentUtil.userAgent == null) {
            TalletixApplication.setup()
            UserAgentUtil.userAgent =
                "Android/com.example.app/6.28.0/1004 (${Build.MODEL}; Android ${Build.VERSION.RELEASE})"
        }

        builder.header("User-Agent", UserAgentUtil.userAgent!!)
        // A null or empty raw token sends no Authorization header.
        val hasToken = !TokenModel.getRawToken().isNullOrEmpty()

        if (hasToken) {
            val token = TokenModel.getToken()
            builder.header("Authorization", token)
        }

        val response = chain.proceed(builder.build())

        // Only a 401 on a request that carried a token, to a path outside the list above, reaches
        // the auth state.
        if (response.code == 401 && hasToken) {
            val encodedPath = origRequest.url.encodedPath
            val isUnAuthenticatedCall = unauthenticatedPaths.any { encodedPath.contains(it) }
            if (!isUnAuthenticatedCall) {
                AuthService.getInstance().loggedIn.apply {
                    // Written only on a change, so observers are not notified again with the same
                    // value.
                    if (value != true) {
                        postValue(true)
                    }
                }
            }
        }

        if (useCache) {
            val cacheControl = when {
                // Matched against the whole URL, so a query parameter of that name also selects
                // the short max-age.
                origRequest.url.toString().contains("access_expires_in") ->
                    cacheControlShort
                else -> cacheControlLong
            }.toString()

            return response.newBuilder().apply {
                removeHeader("Pragma")
                removeHeader("Cache-Control")
                header("Cache-Control", cacheControl)
            }.build()
        }

        return response
    }

}
