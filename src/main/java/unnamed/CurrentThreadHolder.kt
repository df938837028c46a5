/*
 * Gives each thread one event loop, created on the first call on that thread and reused after
 * that.
 */
package unnamed

/**
 * Thread-local event loop.
 */
private val ThreadLocalEntry = ThreadLocal<EventLoop>()

fun currentThreadLocalEventLoop(): EventLoop {
    var value = ThreadLocalEntry.get()

    if (value == null) {
        value = ThreadHolder(Thread.currentThread())
        ThreadLocalEntry.set(value)
    }

    return value
}
