/*
 * Unchecked IllegalStateException subtype created with no message and no cause.
 */
package unnamed;

public final class StateViolationException extends IllegalStateException {

    public StateViolationException() {
        super();
    }
}
