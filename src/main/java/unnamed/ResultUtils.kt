package unnamed

/**

 * Wraps this throwable in a [Result.Failure].

 */

fun Throwable.toFailure(): Result.Failure =

    Result.Failure(this)



/**

 * Throws the wrapped exception if this value is a [Result.Failure].

 */

fun Any?.throwOnFailure() {

    // Any other value, null included, passes without effect.
    if (this is Result.Failure) throw exception

}
