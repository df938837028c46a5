/*
 * Runnable that performs one of three fixed UI actions on target, chosen by type. The target must
 * have the class that its type expects.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

import com.talletix.ui.player.TalletixPlaybackControlView;

public final class RunnableDispatcher implements Runnable {

  public final int type;

  public final Object target;

  public RunnableDispatcher(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        ((TalletixPlaybackControlView) target).updateProgress();
        break;
      case 1:
        ((ViewUpdater.Callback) target).update();
        break;
      // Any type other than 0 or 1 falls here, so target must then be a Toolbar.
      default:
        ((Toolbar) target).showOverflowMenu();
        break;
    }
  }
}
