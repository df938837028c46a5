/*
 * Wraps another JsonAdapter and rejects null in both directions, reporting the current JSON path
 * in a PathException; other values go straight to the delegate.
 */
package unnamed;

import java.io.IOException;

public final class NonNullTypeAdapter<T> extends JsonAdapter<T> {
public final JsonAdapter<T> delegate;

public NonNullTypeAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
}

@Override public final T read(JsonValueReader reader) {
        // Peeking does not consume the token, so the delegate still reads the value from its
        // start.
        if (reader.peek() == JsonValueReader.Token.NULL) {
            throw new PathException("Unexpected null at " + reader.getPath());
        }

        return delegate.read(reader);
}

@Override public final void write(JsonValueWriter writer, T value)
        throws IOException {
    if (value == null) {
        throw new PathException("Unexpected null at " + writer.getPath());
    }

    delegate.write(writer, value);
}

@Override public final String toString() {
        return delegate + ".nonNull()";
}
        }
