/*
 * Builds and runs HTTP calls for the generated API code. request turns a RequestConfig into an
 * OkHttp Request against baseUrl, executes it synchronously on client, and wraps the reply in the
 * ApiResponse subclass chosen by status code. requestBody and responseBody handle JSON only,
 * through the shared Serializer.moshi, and throw UnsupportedOperationException for any other media
 * type. request writes default Content-Type and Accept values into the caller's RequestConfig
 * headers map, so the config is changed by the call.
 */
package org.openapitools.kapi.infrastructure

import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.util.Locale

open class ApiClient(val baseUrl: String, val client: Call.Factory = defaultClient) {
    companion object {
        protected const val ContentType = "Content-Type"
        protected const val Accept = "Accept"
        protected const val JsonMediaType = "application/json"

        /**
         * Built from builder on first access, so changes made to builder after that never reach
         * this client.
         */
        @JvmStatic
        val defaultClient: OkHttpClient by lazy {
            builder.build()
        }

        @JvmStatic
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
    }

    /**
     * A missing mime counts as JSON; "application/vnd.api+json" passes, "text/json" does not.
     */
    protected fun isJsonMime(mime: String?): Boolean =
        mime == null || (mime.startsWith("application/") && mime.endsWith("json"))

    /**
     * Serializes the body as JSON; a missing body gives an empty one, since POST, PUT and PATCH
     * need one.
     */
    protected inline fun <reified T> requestBody(content: T, mediaType: String?): RequestBody =
        when {
            // A null body gives an empty body with no media type, whatever mediaType says.
            content == null -> ByteArray(0).toRequestBody()
            isJsonMime(mediaType) ->
                Serializer.moshi.adapter(T::class.java).toJson(content)
                    .toRequestBody((mediaType ?: JsonMediaType).toMediaTypeOrNull())
            else -> throw UnsupportedOperationException("requestBody currently only supports JSON body.")
        }

    protected inline fun <reified T: Any?> responseBody(body: ResponseBody?, mediaType: String? = JsonMediaType): T? {
        // Returns null without reading the body when the caller expects Unit.
        if (body == null || T::class.java == Unit::class.java) {
            return null
        }
        // string() consumes the body, so it can be read only once.
        val bodyContent = body.string()
        if (bodyContent.isEmpty()) {
            return null
        }
        return when {
            isJsonMime(mediaType) -> Serializer.moshi.adapter(T::class.java).fromJson(bodyContent)
            else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
        }
    }

    protected inline fun <reified I, reified T: Any?> request(requestConfig: RequestConfig<I>): ApiResponse<T?> {
        // An unparsable base URL fails here, before anything is sent.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // Leading slashes are trimmed so "/pets/1" is appended under the base path; segments are
        // taken as already encoded, so values should pass through encodeURIComponent first.
        val url = httpUrl.newBuilder()
            .addEncodedPathSegments(requestConfig.path.trimStart('/'))
            .apply {
                // Each value adds its own parameter: ids = [1, 2] gives ids=1&ids=2.
                requestConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // take content-type/accept from spec or set to default (application/json) if not defined
        if (requestConfig.body != null && requestConfig.headers[ContentType].isNullOrEmpty()) {
            requestConfig.headers[ContentType] = JsonMediaType
        }
        if (requestConfig.headers[Accept].isNullOrEmpty()) {
            requestConfig.headers[Accept] = JsonMediaType
        }
        val headers = requestConfig.headers
        // Parameters are dropped and case lowered: "Application/JSON; charset=utf-8" gives
        // "application/json".
        val contentType = headers[ContentType]?.substringBefore(";")?.lowercase(Locale.US)

        val request = when (requestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete(requestBody(requestConfig.body, contentType))
            // GET sends no body even when the config holds one.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.PATCH -> Request.Builder().url(url).patch(requestBody(requestConfig.body, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(requestBody(requestConfig.body, contentType))
            RequestMethod.POST -> Request.Builder().url(url).post(requestBody(requestConfig.body, contentType))
        }.apply {
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // execute() blocks the calling thread until the response arrives.
        val response = client.newCall(request).execute()
        // The response's Content-Type, reduced the same way, picks how a Success body is parsed; a
        // missing header means JSON.
        val accept = response.header(ContentType)?.substringBefore(";")?.lowercase(Locale.US)

        // use closes the response once the branch has built its result.
        return response.use {
            when {
                // Redirects are checked first; status codes 200 to 299 then count as successful.
                it.isRedirect -> Redirection(it.code, it.headers.toMultimap())
                it.code in 100..199 -> Informational(it.message, it.code, it.headers.toMultimap())
                it.isSuccessful -> Success(responseBody(it.body, accept), it.code, it.headers.toMultimap())
                // Error bodies are kept as raw strings and not parsed.
                it.code in 400..499 -> ClientError(it.message, it.body?.string(), it.code, it.headers.toMultimap())
                else -> ServerError(it.message, it.body?.string(), it.code, it.headers.toMultimap())
            }
        }
    }

    /**
     * Encodes one path parameter value, so that "a/b" stays a single segment.
     */
    protected fun encodeURIComponent(parameter: String): String {
        return HttpUrl.Builder()
            .scheme("http")
            .host("localhost")
            .addPathSegment(parameter)
            .build()
            .encodedPathSegments[0]
    }
}
