/*
 * Checked exception that carries a TrackFormat alongside either an underlying cause or a message,
 * kept in a public final field.
 */
package unnamed;

public final class ProviderException extends Exception {
    public final TrackFormat details;

    public ProviderException(Exception cause, TrackFormat details) {
        super(cause);
        this.details = details;
    }

    public ProviderException(String message, TrackFormat details) {
        super(message);
        this.details = details;
    }
}
