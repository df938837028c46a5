/*
 * An OkHttp interceptor that adds a User-Agent header to each request, plus an Authorization
 * header when a token is stored. After the call it flags the shared AuthSession as expired on a
 * 401. When useCacheHeaders is set, it also replaces the response's caching headers with a fixed
 * max-age.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(val useCacheHeaders: Boolean) : Interceptor {

    val longCacheControl = CacheControl.Builder()
        .maxAge(30, TimeUnit.SECONDS)
        .build()

    val shortCacheControl = CacheControl.Builder()
        .maxAge(5, TimeUnit.SECONDS)
        .build()

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val httpUrl = original.url
        val builder = original.newBuilder()
        builder.addHeader("User-Agent", UserAgentProvider.userAgent)

        val rawToken = TokenStore.rawToken
        // A null or empty raw token sends no Authorization header. A later 401 is then not treated
        // as an expired session.
        val hasAuth = rawToken != null && rawToken.isNotEmpty()
        if (hasAuth) {
            builder.addHeader("Authorization", TokenStore.token)
        }

        val response = chain.proceed(builder.build())

        // An unauthorized reply outside the ignored paths marks the session as expired
        if (response.code == 401 && hasAuth) {
            val path = httpUrl.encodedPath
            // Paths are matched by substring, so any encoded path containing "/login" anywhere in
            // it is ignored too.
            if (ignoredPaths.none { ignored -> path.contains(ignored) }) {
                val sessionExpired = AuthSession.getInstance().sessionExpired
                // Posting only when the value is not already true avoids repeated updates while
                // several requests fail together.
                if (sessionExpired.value != true) {
                    sessionExpired.postValue(true)
                }
            }
        }

        if (useCacheHeaders) {
            val cacheHeader = if (httpUrl.toString().contains("access_expires_in")) {
                shortCacheControl.toString()
            } else {
                longCacheControl.toString()
            }
            val responseBuilder = response.newBuilder()
            responseBuilder.removeHeader("Pragma")
            responseBuilder.removeHeader("Cache-Control")
            responseBuilder.header("Cache-Control", cacheHeader)
            return responseBuilder.build()
        }

        return response
    }

    companion object {
        @JvmField
        val ignoredPaths: List<String> = listOf("/login", "/handshake", "/kids")
    }
}
