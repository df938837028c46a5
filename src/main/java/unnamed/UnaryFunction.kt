/*
 * Function type that takes one argument and can be called with invoke operator syntax.
 */
package unnamed

import kotlin.Function

interface UnaryFunction<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}
