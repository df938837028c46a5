/*
 * Sends an index to a state handler reached through the owner's helper. It first checks that the
 * current thread's looper is the handler's looper. It then increments pendingOperations, posts a
 * HandlerTask carrying an IntUpdate for the index, and finally calls update with the same index
 * directly.
 */
package unnamed;

import android.os.Looper;

public final class QueueAddTask implements Runnable {
   public final PlayerHolder owner;
   public final int index;

   public QueueAddTask(PlayerHolder owner, int index) {
      super();
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final void run() {
      androidx.media3.exoplayer.d.b helper = this.owner.helper;
      String deviceInfo = MediaUtil.deviceInfo;
      StateHandler stateHandler = helper.this$0.C;
      int index = this.index;
      IntUpdate update = new IntUpdate(index);
      // checkState receives whether this code runs on the handler's looper thread, so the counter
      // and the posting below happen on that thread.
      Checks.checkState(Looper.myLooper() == stateHandler.handler.getLooper());
      stateHandler.pendingOperations++;
      stateHandler.post(new HandlerTask(1, stateHandler, update));
      Integer currentState = (Integer) stateHandler.state;
      stateHandler.update(index);
   }
}
