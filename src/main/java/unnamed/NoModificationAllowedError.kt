/*
 * Credential error whose type string is the androidx TYPE_NO_MODIFICATION_ALLOWED_ERROR constant.
 */
package unnamed

class NoModificationAllowedError :
    CredentialErrorBase("androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR")
