/*
 * Credential error type fixed to the androidx TYPE_CONSTRAINT_ERROR type string, with no further
 * behaviour.
 */
package unnamed

class ConstraintErrorType : CredentialErrorBase("androidx.credentials.TYPE_CONSTRAINT_ERROR") {
}
