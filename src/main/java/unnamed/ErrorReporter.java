package unnamed;

/** A navigation argument of a type that can be put in no Bundle: throws UnsupportedOperationException. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
