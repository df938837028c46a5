/*
 * Runs one of four deferred actions chosen by kind. Each branch casts owner and payload to the
 * types it expects, so the constructor arguments must match kind.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.mapbox.common.LifecycleMonitorAndroid;
import com.mapbox.common.LifecycleState;

import java.util.Map;

public final class DispatchRunnable7 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DispatchRunnable7(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (i) {
            case 0: {
                AudioOutputTracker.RoutingListener listener = (AudioOutputTracker.RoutingListener) obj2;
                // The routed device is read when the runnable runs, not when it is created.
                AudioDeviceInfo routedDevice = ((AudioRouting) obj).getRoutedDevice();
                // A null device means nothing is posted. Otherwise the device is handed to the
                // listener's handler thread.
                if (routedDevice != null) {
                    listener.handler.post(new AudioDispatchRunnable(0, listener, routedDevice));
                }
                return;
            }
            case 1:
                CrashlyticsCore.j((CrashlyticsCore) obj2, (SettingsProvider) obj);
                return;
            case 2: {
                CallbackHolder callbackHolder = (CallbackHolder) obj2;
                CallbackResult callbackResult = (CallbackResult) obj;
                // Delivers the stored result to whatever callback the holder returns at run time.
                callbackHolder.getCallback().onResult(callbackResult);
                return;
            }
            // Every kind other than 0, 1 and 2 goes here.
            default:
                LifecycleMonitorAndroid.b((Map.Entry) obj2, (LifecycleState) obj);
                return;
        }
    }
}
