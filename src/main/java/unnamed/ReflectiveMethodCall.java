/*
 * Callable-style wrapper that calls a reflected Method on a stored receiver, passing the stored
 * Class object as the sole argument, and returns the result. Any throwable, including the
 * InvocationTargetException that Method.invoke uses to wrap the target's own exceptions, is
 * rethrown as is without declaring it.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveMethodCall extends CallbackBase {
    public final Object receiver;

    public final Method method;

    public final Class argumentType;

    @Override
    public final Object call() {
        try {
            // The argument is the Class object itself, so the method must take exactly one
            // parameter that accepts a Class; otherwise invoke throws IllegalArgumentException.
            Object[] args = new Object[]{this.argumentType};
            Object result = this.method.invoke(this.receiver, args);
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final String toString() {
        // Returns the argument class's name, e.g. "java.lang.String".
        return this.argumentType.getName();
    }

    public ReflectiveMethodCall(Method method, Object receiver, Class argumentType) {
        super(7);
        this.method = method;
        this.receiver = receiver;
        this.argumentType = argumentType;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and never fails at runtime; the RuntimeException return type
        // only lets call() write throw in front of the call.
        throw (T) thrown;
    }
}
