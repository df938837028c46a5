/*
 * Credential error whose code is the wrong-document type for 1, otherwise not-supported.
 */
package unnamed

public class CredentialTypeError2(type: Int) : CredentialErrorBase(
    code = when (type) {
        1 -> "androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR"
        else -> "androidx.credentials.TYPE_NOT_SUPPORTED_ERROR"
    },
)
