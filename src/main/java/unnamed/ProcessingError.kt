/*
 * A java.lang.Error carrying only a message, so handlers that catch Exception don't catch it.
 */
package unnamed

class ProcessingError(message: String) : Error(message)
