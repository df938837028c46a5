/*
 * Forwards each new result to the listener, unless the result is already closed, in which case it
 * is dropped.
 */
package unnamed;

public final class ResultForwarder extends BaseResultSubscriber {

  public final ResultListener mListener;

  public ResultForwarder(ResultListener listener) {
    mListener = listener;
  }

  @Override
  public final void onNewResult(ResultSource result) {
    if (!result.isClosed()) {
      mListener.onResult(result);
    }
  }
}
