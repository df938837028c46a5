/*
 * Wraps a UnaryFunction as a SessionHandler; transform simply calls it.
 */
package unnamed

class FunctionAdapter2<T>(
    val function: UnaryFunction<SessionInfo, T>
) : SessionHandler<T> {
    override fun transform(th: SessionInfo): Any? {
        return function.invoke(th)
    }
}
