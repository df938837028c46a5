/*
 * Unchecked exception with no message or cause that subclasses can extend.
 */
package unnamed

open class SequenceException : RuntimeException()
