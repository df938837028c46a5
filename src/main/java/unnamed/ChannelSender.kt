/*
 * Extends a value sink with offering single values and closing with an optional cause, both
 * returning a Boolean.
 */
package unnamed

interface ChannelSender<in T> : ValueSink<T> {
  fun offerValue(value: T): Boolean
  fun closeWithCause(cause: Throwable?): Boolean
}
