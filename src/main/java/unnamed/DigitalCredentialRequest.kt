/*
 * Creates a query of the digital-credential type and checks in its init block that the JSON string
 * is non-empty and parses as a JSON object.
 */
package unnamed

import android.os.Bundle
import org.json.JSONObject

/**
 * Request for a digital credential described by [credentialJson].
 */
class DigitalCredentialRequest(
  credentialJson: String,
  candidateQueryData: Bundle,
) :
  CredentialQuery("androidx.credentials.TYPE_DIGITAL_CREDENTIAL", candidateQueryData) {

  init {
    if (credentialJson.isEmpty()) {
      ErrorLogger.fail("credentialJson must not be empty, and must be a valid JSON")
    }

    try {
      // Parsed only to validate it; the object is discarded, and any exception is reported with
      // the same message.
      JSONObject(credentialJson)
    } catch (_: Exception) {
      ErrorLogger.fail("credentialJson must not be empty, and must be a valid JSON")
    }
  }
}
