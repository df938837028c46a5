/*
 * Adapts an Android Handler to MessageHandler and keeps one static pool of at most 50
 * PooledMessage wrappers, shared by every instance. Each obtain method takes a wrapper from the
 * pool and fills it with a platform Message from the wrapped handler. Sending through sendToTarget
 * or sendMessageAtFrontOfQueue then recycles the wrapper, which clears its message and returns it
 * to the pool. A wrapper must therefore not be touched after it is sent, because another caller
 * may already have taken it. All pool access synchronizes on the list itself, so wrappers can be
 * obtained and recycled from any thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class AndroidHandlerWrapper implements MessageHandler {
    /**
     * The pool is guarded by its own monitor, and its initial capacity matches the cap of 50 in
     * recycle.
     */
    public static final ArrayList messagePool = new ArrayList(50);
    public final Handler handler;

    public AndroidHandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    // Reuses a pooled wrapper when one is available.
    public static PooledMessage obtainPooledMessage() {
        ArrayList arrayList = messagePool;
        synchronized (arrayList) {
            PooledMessage minimalMessage;
            if (arrayList.isEmpty()) {
                minimalMessage = new PooledMessage();
            } else {
                int n = arrayList.size();
                // Taking from the end removes without shifting elements.
                minimalMessage = (PooledMessage)arrayList.remove(n - 1);
            }

            return minimalMessage;
        }
    }

    @Override
    public PooledMessage obtainMessage(int n) {
        PooledMessage minimalMessage = AndroidHandlerWrapper.obtainPooledMessage();
        // The Message comes from the handler, so its target is this handler and sendToTarget
        // delivers it here.
        minimalMessage.message = this.handler.obtainMessage(n);
        return minimalMessage;
    }

    @Override
    public PooledMessage obtainMessageWithArgs(int n, int n2, int n3) {
        PooledMessage minimalMessage = AndroidHandlerWrapper.obtainPooledMessage();
        minimalMessage.message = this.handler.obtainMessage(n, n2, n3);
        return minimalMessage;
    }

    @Override
    public PooledMessage obtainMessageWithObject(int n, Object object) {
        PooledMessage minimalMessage = AndroidHandlerWrapper.obtainPooledMessage();
        minimalMessage.message = this.handler.obtainMessage(n, object);
        return minimalMessage;
    }

    @Override
    public PooledMessage obtainMessageWithIntAndObject(int n, Object object) {
        PooledMessage minimalMessage = AndroidHandlerWrapper.obtainPooledMessage();
        // Unlike the other obtain methods, the caller's n becomes arg1 rather than the what code;
        // what is fixed at 31 and arg2 at 0.
        minimalMessage.message = this.handler.obtainMessage(31, n, 0, object);
        return minimalMessage;
    }

    @Override
    public Looper getLooper() {
        return this.handler.getLooper();
    }

    @Override
    public boolean sendEmptyMessage(int n) {
        return this.handler.sendEmptyMessage(n);
    }

    @Override
    public boolean sendEmptyMessageAtTime(long l) {
        // The what code is always 2, and l is an absolute uptime in milliseconds, as Handler
        // expects.
        return this.handler.sendEmptyMessageAtTime(2, l);
    }

    @Override
    public boolean sendEmptyMessageWithDelay(int n, int n2) {
        return this.handler.sendEmptyMessageDelayed(n, n2);
    }

    @Override
    public boolean hasMessages(int n) {
        return this.handler.hasMessages(n);
    }

    @Override
    public void removeMessages(int n) {
        boolean bl = n != 0;
        // A zero code is rejected before anything is removed.
        Assertions2.checkArgument(bl);
        this.handler.removeMessages(n);
    }

    @Override
    public boolean sendMessageAtFrontOfQueue(MessageHandler.PendingMessage pendingMessage) {
        PooledMessage pooledMessage = (PooledMessage)pendingMessage;
        boolean bl = this.handler.sendMessageAtFrontOfQueue(pooledMessage.message);
        // The wrapper is recycled whether or not the send succeeded, because the Message now
        // belongs to the queue.
        pooledMessage.recycle();
        return bl;
    }

    @Override
    public void removeAllMessages() {
        // A null token matches every callback and message posted to this handler.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    @Override
    public boolean postDelayed(Runnable runnable, long l) {
        return this.handler.postDelayed(runnable, l);
    }

    public static final class PooledMessage implements MessageHandler.PendingMessage {
        public Message message;

        // Returns this wrapper to the pool unless the pool is full.
        public final void recycle() {
            // Dropping the Message first keeps pooled wrappers from holding queued messages; once
            // the pool holds 50, the wrapper is left to garbage collection.
            message = null;
            ArrayList pool = messagePool;
            synchronized (pool) {
                if (pool.size() < 50) {
                    pool.add(this);
                }
            }
        }

        public final void sendToTarget() {
            Message pending = message;
            // Must run at most once per obtained wrapper, because recycle nulls message.
            pending.sendToTarget();
            recycle();
        }
    }
}
