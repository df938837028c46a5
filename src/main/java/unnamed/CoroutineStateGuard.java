package unnamed;

/**
 * Argument checks of the navigation arguments and actions: each call throws
 * IllegalArgumentException with the message it is given.
 */
public final class CoroutineStateGuard {
    private CoroutineStateGuard() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportNullArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNullArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
