package unnamed;

/** A navigation argument of a type that can be put in no Bundle: throws UnsupportedOperationException. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void reportUnsupportedType(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void fail(String message) {
        throw new UnsupportedOperationException(message);
    }
}
