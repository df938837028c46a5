/*
 * Marks no-argument functions returning T; implementers are called like any function.
 */
package unnamed

internal interface TypedCallback<T> : () -> T
