package unnamed

/**
 * An error thrown when no credential can fulfill the current request.
 */
class NoCredentialException(errorMessage: CharSequence) : CredentialException(
    errorMessage,
    "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL"
)
