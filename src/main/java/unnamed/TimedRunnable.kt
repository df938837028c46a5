/*
 * Runnable base with a mutable execution time and repeat flag, defaulting to 0 and false.
 */
package unnamed

abstract class TimedRunnable(
        @JvmField var execMs: Long,
        @JvmField var isRepeat: Boolean
) :
    Runnable {
    constructor() : this(0L, false)
}
