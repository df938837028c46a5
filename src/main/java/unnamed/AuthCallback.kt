package unnamed

/** The answer of an account refresh: [onSuccess] once the user is reloaded, else [onFailure]. */
interface AuthCallback {
    fun onSuccess()
    fun onFailure()
}
