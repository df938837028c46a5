/*
 * Wraps a client exception, parses a structured error body out of it, and exposes that body's
 * user-facing message as the exception message.
 */
package unnamed

import com.google.gson.Gson
import org.openapitools.kapi.infrastructure.ClientError
import org.openapitools.kapi.infrastructure.ClientException
import org.openapitools.kapi.models.KapiErrorResponseDto

class ApiException2 : Exception {
    @JvmField
    val errorResponse: KapiErrorResponseDto?

    constructor(exception: ClientException?) : super() {
        var result: KapiErrorResponseDto? = null
        // Any failure here is swallowed and leaves errorResponse null, whether from a null
        // exception, a response that is not a ClientError, or a body that is not valid JSON.
        try {
            val response = exception!!.response
            result = Gson().fromJson(
                (response as ClientError<*>).body.toString(),
                KapiErrorResponseDto::class.java
            )
        } catch (ignored: Throwable) {
        }
        this.errorResponse = result
    }

    override val message: String?
        get() {
            var errorMessage: String? = null
            val errorResponse: KapiErrorResponseDto? = this.errorResponse
            val userMessaging = errorResponse?.userMessaging
            if (userMessaging != null) {
                errorMessage = userMessaging.message
            }
            return errorMessage
        }
}
