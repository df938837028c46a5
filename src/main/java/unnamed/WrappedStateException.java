/*
 * Codec failure built from an IllegalStateException and a DecoderState, both passed unchanged to
 * CodecFailureException.
 */
package unnamed;

public class WrappedStateException extends CodecFailureException {

    public WrappedStateException(IllegalStateException exception, DecoderState decoderState) {
        super(exception, decoderState);
    }
}
