package unnamed

import kotlin.Function

/**
 * A function that takes seven parameters of types [P1], [P2], [P3], [P4],
 * [P5], [P6], [P7].
 */
interface FunctionWithSevenParams<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> :
    Function<R>
