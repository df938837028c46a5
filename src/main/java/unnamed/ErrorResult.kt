/*
 * Wraps a failure's Throwable in an IndexedHolder whose index is always Int.MAX_VALUE.
 */
package unnamed

class ErrorResult<T>(val error: Throwable) : IndexedHolder<T>(Int.MAX_VALUE)
