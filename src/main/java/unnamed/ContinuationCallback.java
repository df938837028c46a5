/*
 * Bridges a response callback to a suspended continuation. A response resumes it with the response
 * itself, while a failure resumes it wrapped in Outcome.Failure so the resumed code can tell the
 * two apart.
 */
package unnamed;

public final class ContinuationCallback implements ResponseCallback {
    public final Object continuation;

    public ContinuationCallback(Object continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFailure(RemoteCall call, Throwable error) {
        ((PendingContinuation) this.continuation).resumeWith(new Outcome.Failure(error));
    }

    @Override
    public void onResponse(RemoteCall call, RemoteResponse response) {
        ((PendingContinuation) this.continuation).resumeWith(response);
    }
}
