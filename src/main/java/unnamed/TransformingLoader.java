/*
 * Parser decorator that parses through the delegate, then applies the transformer list only when
 * it is non-null and non-empty; otherwise it returns the delegate's result unchanged.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;

public final class TransformingLoader<T extends Transformable<T>> implements ParsingLoadable.Parser<T> {
    public final ParsingLoadable.Parser<? extends T> delegate;
    public final List<Transformer> transformers;

    public TransformingLoader(ParsingLoadable.Parser<? extends T> delegate, List<Transformer> transformers) {
        this.delegate = delegate;
        this.transformers = transformers;
    }

    @Override
    public T parse(Uri uri, InputSource inputSource) throws IOException {
        T parsed = delegate.parse(uri, inputSource);
        List<Transformer> transformers = this.transformers;
        if (transformers != null && !transformers.isEmpty()) {
            // transform receives the whole list at once, not one transformer at a time.
            return parsed.transform(transformers);
        }
        return parsed;
    }
}
