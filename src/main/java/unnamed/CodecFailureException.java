/*
 * Wraps a decoder's IllegalStateException, naming the decoder state in the message and keeping
 * MediaCodec's numeric error code when the cause carries one.
 */
package unnamed;

import android.media.MediaCodec;

public class CodecFailureException extends DecodingException {
    public final int errorCode;

    public CodecFailureException(IllegalStateException illegalStateException, DecoderState decoderState) {
        // A null decoder state appears as the text "null" in the message instead of failing.
        super("Decoder failed: " + (decoderState == null ? null : decoderState.state), illegalStateException);
        if (illegalStateException instanceof MediaCodec.CodecException) {
            ((MediaCodec.CodecException) illegalStateException).getDiagnosticInfo();
        }
        // Causes that are not MediaCodec.CodecException leave errorCode at 0.
        this.errorCode = illegalStateException instanceof MediaCodec.CodecException ? ((MediaCodec.CodecException) illegalStateException).getErrorCode() : 0;
    }
}
