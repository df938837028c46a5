package unnamed;

import com.mapbox.common.Cancelable;

/**
 * No-Op implementation of Cancelable.
 */
public final class NoOpCancelable implements Cancelable {

  /**
   * Does nothing, so calling it repeatedly or late has no effect.
   */
  @Override
  public final void cancel() {
    // no other steps to cancel here.
  }
}
