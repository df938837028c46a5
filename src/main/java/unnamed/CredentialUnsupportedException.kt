/*
 * GetResponse subclass that always uses the unsupported-credential type string.
 */
package unnamed

public class CredentialUnsupportedException(errorMessage: CharSequence?) :
        GetResponse(errorMessage, "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION")
