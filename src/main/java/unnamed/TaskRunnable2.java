/*
 * Runnable whose int type selects one action on the stored target, each case casting target to the
 * type that action needs. Any type other than 0 to 4 falls to the default, which casts target to
 * Releasable and releases it.
 */
package unnamed;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.messaging.FirebaseMessaging;

public final class TaskRunnable2 implements Runnable {
  public final int type;
  public final Object target;

  public TaskRunnable2(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        {
          CallbackRegistry registry = (CallbackRegistry) this.target;
          // Once elapsedMillis reaches 300000, the outer timer is flagged as timed out and the
          // count restarts at 0; below that, the run does nothing.
          if (registry.elapsedMillis >= 300000L) {
            registry.timer.outer.timedOut = true;
            registry.elapsedMillis = 0L;
            return;
          }
          return;
        }
      case 1:
        FirebaseMessaging.p((FirebaseMessaging) this.target);
        return;
      case 2:
        androidx.fragment.app.e.D((androidx.fragment.app.e) this.target);
        return;
      case 3:
        LocalStore.r((LocalStore) this.target);
        return;
      case 4:
        {
          SideSheetBehavior.d settleState = (SideSheetBehavior.d) this.target;
          // b is cleared first; then, while animator l runs, a is invoked again with the stored a
          // value, and otherwise x is called only when k equals 2.
          settleState.b = false;
          SideSheetBehavior sideSheetBehavior = settleState.this$0;
          Animator2 animator2 = sideSheetBehavior.l;
          if (animator2 != null && animator2.isRunning()) {
            settleState.a(settleState.a);
            return;
          } else {
            if (sideSheetBehavior.k == 2) {
              sideSheetBehavior.x(settleState.a);
              return;
            }
            return;
          }
        }
      default:
        ((Releasable) this.target).release();
        return;
    }
  }
}
