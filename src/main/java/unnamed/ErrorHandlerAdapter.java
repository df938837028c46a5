/*
 * Adapts an ErrorCallback to a three-argument function: only the throwable reaches the handler,
 * and the result is always Unit.INSTANCE.
 */
package unnamed;

public final class ErrorHandlerAdapter implements FunctionInvoker {
    @Override
    public final Object invoke(Object throwable, Object value, Object context) {
        final Throwable exception = (Throwable) throwable;
        final CoroutineContext coroutineContext = (CoroutineContext) context;

        handler.invoke(exception);

        return Unit.INSTANCE;
    }

    public final ErrorCallback handler;

    public ErrorHandlerAdapter(ErrorCallback handler) {
        this.handler = handler;
    }
}
