/*
 * Unchecked exception with a fixed message, for when required message fields are absent and cannot
 * be identified.
 */
package unnamed;

public class MissingFieldsException extends RuntimeException {
    public MissingFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
