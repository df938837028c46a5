/*
 * Generic Marker implementation with no members, and its type parameter is not used in its body.
 */
package unnamed

class EmptyGenericHolder<E> : Marker
