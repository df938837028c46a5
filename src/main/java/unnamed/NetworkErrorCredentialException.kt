/*
 * Credential error subtype that hands CredentialErrorBase a fixed network-error type string.
 */
package unnamed

class NetworkErrorCredentialException :
    CredentialErrorBase("androidx.credentials.TYPE_NETWORK_ERROR")
