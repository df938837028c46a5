/*
 * Encodes an object by passing it and the encoder context to JsonDataEncoderBuilder.b, so p2 must
 * be an ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonEncodingAdapter implements ObjectEncoder {
    @Override
    public final void encode(Object p1, Object p2) {
        JsonDataEncoderBuilder.b(p1, (ObjectEncoderContext) p2);
    }
}
