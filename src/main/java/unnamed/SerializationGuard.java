package unnamed;

/** A navigation argument of a type that can be put in no Bundle: throws UnsupportedOperationException. */
public final class SerializationGuard {
    private SerializationGuard() {
    }

    public static void reportUnsupportedType(String message) {
        throw new UnsupportedOperationException(message);
    }
}
