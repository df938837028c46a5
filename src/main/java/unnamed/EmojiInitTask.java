/*
 * Runs emoji setup as a task: it looks up a config object using the initializer's field, stores
 * the executor on it while holding a lock, then starts loading it with a wrapper built from the
 * callback and executor. Any failure goes to the callback and the executor is shut down.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class EmojiInitTask implements Runnable {
    public final androidx.emoji2.text.EmojiCompatInitializer.b initializer;
    public final androidx.emoji2.text.d.i callback;
    public final ThreadPoolExecutor executor;

    public EmojiInitTask(androidx.emoji2.text.EmojiCompatInitializer.b initializer, androidx.emoji2.text.d.i callback, ThreadPoolExecutor executor) {
        this.initializer = initializer;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        androidx.emoji2.text.EmojiCompatInitializer.b initializer=this.initializer;
        androidx.emoji2.text.d.i callback=this.callback;
        ThreadPoolExecutor executor=this.executor;
        try {
            androidx.emoji2.text.d.c config = androidx.emoji2.text.a.a(initializer.a);
            if (config == null) {
                // A null result is thrown as an exception so that the catch block reports it
                // through the callback like any other failure.
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            } else {
                final androidx.emoji2.text.g.b fontRequestEmojiCompatConfig = (androidx.emoji2.text.g.b) config.a;
                synchronized(fontRequestEmojiCompatConfig.c) {
                    fontRequestEmojiCompatConfig.e = executor;
                }
                config.a.a(new androidx.emoji2.text.e(callback, executor));
            }
        } catch (Throwable throwable) {
            callback.a(throwable);
            // After a failure the executor is shut down, so it accepts no further tasks.
            executor.shutdown();
        }
    }


}
