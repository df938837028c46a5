/*
 * Mutable count (default 0) and an initially empty list; @JvmOverloads also gives Java a
 * no-argument constructor.
 */
package unnamed

import java.util.ArrayList

class Accumulator @JvmOverloads constructor(
    var count: Int = 0
) {
    val items: ArrayList<Any?> = ArrayList(0)
}
