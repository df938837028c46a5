/*
 * Runnable that, when run, reports its stored id and delayMs to the target of a
 * PlaybackEventListener.Dispatcher.
 */
package unnamed;

public final class TimedJobRunnable implements Runnable {

  public final PlaybackEventListener.Dispatcher listener;

  public final int id;

  public final long delayMs;

  public TimedJobRunnable(int id, long delayMs, PlaybackEventListener.Dispatcher listener) {
    this.listener = listener;
    this.id = id;
    this.delayMs = delayMs;
  }

  @Override
  public final void run() {
    String str = AudioUtil.api;
    // The values are those fixed at construction.
    listener.target.onEvent(id, delayMs);
  }
}
