/*
 * Credential error carrying the quota-exceeded type string for its base class.
 */
package unnamed

public class QuotaExceededError : CredentialErrorBase("androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR")
