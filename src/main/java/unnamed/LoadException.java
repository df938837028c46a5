/*
 * A final AppException subtype whose three constructors pass a message, a cause or both straight
 * to the base.
 */
package unnamed;

public final class LoadException
extends AppException {
    public LoadException(String message) {
        super(message);
    }

    public LoadException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public LoadException(Throwable throwable) {
        super(throwable);
    }
}
