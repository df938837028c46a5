/*
 * A credential error fixed to the operation-error type string.
 */
package unnamed

class CredentialOperationException :
    CredentialErrorBase("androidx.credentials.TYPE_OPERATION_ERROR")
