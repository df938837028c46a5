/*
 * A public-key credential that accepts the response JSON only if it is non-empty and parses as a
 * JSON object. Otherwise it reports the message through ErrorLogger and throws during
 * construction.
 */
package unnamed

import android.os.Bundle
import org.json.JSONObject

class PublicKeyAuthResponse(authenticationResponseJson: String, extensionBundle: Bundle?) :
    CredentialBase("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", extensionBundle) {
    init {
        // An array such as "[]" is rejected as well, because JSONObject requires an object.
        val jsonNotEmptyOrInvalid =
            if (authenticationResponseJson.isNotEmpty()) {
                try {
                    JSONObject(authenticationResponseJson)
                    true
                } catch (e: Exception) {
                    false
                }
            } else false
        if (!jsonNotEmptyOrInvalid) {
            val errorMessage =
                "authenticationResponseJson must not be empty, and must be a valid JSON"
            ErrorLogger.fail(errorMessage)
            throw NullPointerException()
        }
    }
}
