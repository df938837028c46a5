/*
 * Wraps a generated client's ClientException and parses its error body with Gson into a
 * KapiErrorResponseDto. If the cast or the parse fails, errorResponse is null. The message is then
 * null too, as it is whenever userMessaging is missing.
 */
package com.talletix.kapi

import com.google.gson.Gson
import org.openapitools.kapi.infrastructure.ClientError
import org.openapitools.kapi.infrastructure.ClientException
import org.openapitools.kapi.models.KapiErrorResponseDto

class KapiException(e: ClientException) : Exception() {
    val errorResponse: KapiErrorResponseDto? = try {
        Gson().fromJson(
            (e.response as ClientError<*>).body.toString(),
            KapiErrorResponseDto::class.java
        )
    } catch (ignored: Throwable) {
        null
    }

    override val message: String?
        get() = errorResponse?.userMessaging?.message
}
