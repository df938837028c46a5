/*
 * Runnable that hands payload to target in one of two ways chosen by taskType. Type 0 passes the
 * payload as a String through the PlayerHolder's component listener; any other type unwraps an
 * ObjectRef and passes its value to Listener.onResult.
 */
package unnamed;

import java.io.Serializable;

public final class DispatchRunnable2 implements Runnable {
    public final Object target;
    public final Serializable payload;
    public final int taskType;

    public DispatchRunnable2(Object obj, Serializable data, int taskType) {
        this.taskType = taskType;
        this.target = obj;
        this.payload = data;
    }

    @Override
    public final void run() {
        int mode = taskType;
        Serializable data = payload;
        Object obj = target;
        switch (mode) {
            case 0:
                {
                    PlayerHolder holder = (PlayerHolder) obj;
                    String name = (String) data;
                    androidx.media3.exoplayer.d.b componentListener = holder.componentListener;
                    String deviceInfo = AudioUtil.DEVICE_INFO;
                    componentListener.this$0.s.v(name);
                    return;
                }
            // The casts throw ClassCastException if target or payload is not the type expected for
            // taskType.
            default:
                ((Listener) obj).onResult(((ObjectRef) data).value);
                return;
        }
    }
}
