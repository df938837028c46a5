package unnamed;

/** A navigation argument of a type that can be put in no Bundle: throws UnsupportedOperationException. */
public final class ArgsTypeGuard {
    private ArgsTypeGuard() {
    }

    public static void throwUnsupportedOperation(String message) {
        throw new UnsupportedOperationException(message);
    }
}
