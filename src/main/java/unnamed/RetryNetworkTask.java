/*
 * Runnable for one attempt of a repository request. It queues a source-provider task on the
 * repository's loader, then fetches at once when a network is connected, or queues a FetchTask on
 * the loader otherwise.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class RetryNetworkTask implements Runnable {
    public final Repository owner;
    public final RequestKey request;
    public final int attempt;
    public final Runnable onComplete;

    public RetryNetworkTask(Repository owner, RequestKey request, int attempt, Runnable onComplete) {
        this.owner = owner;
        this.request = request;
        this.attempt = attempt;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        RequestKey request = this.request;
        int attempt = this.attempt;
        Runnable onComplete = this.onComplete;
        Repository repository = this.owner;
        TaskGuard myExecutor = repository.loader;

        try {
            SourceProvider sourceProvider = repository.sourceProvider;
            // A null provider throws NullPointerException, which the catch below does not handle,
            // but onComplete still runs in finally.
            Objects.requireNonNull(sourceProvider);
            myExecutor.submit(new SourceWrapper(sourceProvider));

            Context context = repository.context;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo info = cm.getActiveNetworkInfo();

            if (info != null && info.isConnected()) {
                repository.fetch(request, attempt);
            } else {
                myExecutor.submit(new FetchTask(repository, request, attempt));
            }
        } catch (NetworkException e) {
            RetryHandler handler = repository.retryHandler;
            handler.retry(request, attempt + 1);
        } finally {
            // Runs on success, on NetworkException and on any other exception, so the caller is
            // always told this attempt ended.
            onComplete.run();
        }
    }
}
