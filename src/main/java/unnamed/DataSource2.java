/*
 * Declares a readable source, extending eu0, that is opened with a ju0, closed, reports its Uri
 * and accepts transfer listeners.
 */
package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface DataSource2 extends eu0 {

    /**
     * Factory for {@link DataSource2} instances.
     */
    interface DataSourceFactory {

        /** Creates a {@link DataSource2} instance. */
        DataSource2 create();
    }

    void addTransferListener(mc5 listener);

    long open(ju0 dataSpec) throws UnsupportedEncodingException, hu0, tx3;

    void close() throws ef0.a, fa4.a, jk1.a, r52, ui.a;

    Uri getUri();

    /**
     * Implementations without headers inherit an empty, immutable map.
     */
    default Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }
}
