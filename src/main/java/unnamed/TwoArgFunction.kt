/*
 * Declares no members of its own and only extends UnaryFunction with the same type parameters.
 */
package unnamed

interface TwoArgFunction<P, R> : UnaryFunction<P, R>
