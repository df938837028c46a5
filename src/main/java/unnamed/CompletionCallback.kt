/*
 * One-method callback interface whose implementers react in onComplete.
 */
package unnamed

interface CompletionCallback {
    fun onComplete()
}
