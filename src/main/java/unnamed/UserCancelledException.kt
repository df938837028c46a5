package unnamed

/** The user canceled the get credential flow. */
class UserCancelledException(
    message: CharSequence,
  ) : GetResponse(
    message,
    "android.credentials.GetCredentialException.TYPE_USER_CANCELED",
  )
