/*
 * Wraps another Timeout and passes every overridden call to it, including deadline queries,
 * setting a timeout and throwIfReached.
 */
package unnamed

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

class ForwardingTimeout(
    delegate: Timeout
) : Timeout() {
    /**
     * A var, so replacing it redirects all later calls. The setters return whatever the delegate
     * returns, not this wrapper.
     */
    var delegate: Timeout = delegate

    override fun h(): Long {
        return delegate.h()
    }

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    override fun c(): Long {
        return delegate.c()
    }

    override fun a(): Timeout {
        return delegate.a()
    }

    override fun b(): Timeout {
        return delegate.b()
    }

    override fun timeout(timeout: Long, unit: TimeUnit): Timeout {
        return delegate.timeout(timeout, unit)
    }

    override fun deadlineNanoTime(duration: Long): Timeout {
        return delegate.deadlineNanoTime(duration)
    }

    @Throws(InterruptedIOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }
}
