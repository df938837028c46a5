package unnamed;

/** A navigation argument of a type that can be put in no Bundle: throws UnsupportedOperationException. */
public final class ArgumentGuard {
    private ArgumentGuard() {
    }

    public static void fail(String message) {
        throw new UnsupportedOperationException(message);
    }
}
