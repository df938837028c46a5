/*
 * Sends HTTP requests through one shared OkHttpClient. The File constructor builds that client
 * with an okhttp3 Cache over cacheDir, capped at maxSize bytes. The other constructor accepts any
 * ready-made client.
 */
package unnamed;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

public final class CachingHttpExecutor implements HttpExecutor {
    public final OkHttpClient client;

    public CachingHttpExecutor(File cacheDir, long maxSize) {
        this(new OkHttpClient(createBuilder(cacheDir, maxSize)));
    }

    private static OkHttpClient.Builder createBuilder(File cacheDir, long maxSize) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The Cache is set on the builder before the client is built, so every call made with this
        // client shares it.
        builder.l = new Cache(cacheDir, maxSize);

        return builder;
    }

    @Override
    public final Response execute(Request request) {
        // Each request gets a new RealCall, but every call runs on the same client.
        return new RealCall(client, request, false).c();
    }

    public CachingHttpExecutor(OkHttpClient client) {
        this.client = client;
    }
}
