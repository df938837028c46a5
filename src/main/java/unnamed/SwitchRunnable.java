/*
 * Runs one of three deferred actions chosen by taskType, each combining a receiver with a payload.
 * Type 0 calls CrashlyticsCore.f with a core and its SettingsProvider. Type 1 reports a failure to
 * a SettingsHolder's result handler. Any other value hands a reference's current element to a
 * Listener.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

public final class SwitchRunnable implements Runnable {
    /**
     * The value also decides how receiver and payload are cast, so a mismatched pair throws
     * ClassCastException in run.
     */
    public final int taskType;
    public final Object receiver;
    public final Object payload;

    public SwitchRunnable(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.receiver = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskType;
        Object obj = this.payload;
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                CrashlyticsCore crashlyticsCore = (CrashlyticsCore) obj2;
                SettingsProvider settingsProvider = (SettingsProvider) obj;
                CrashlyticsCore.f(crashlyticsCore, settingsProvider);
                return;
            case 1:
                SettingsHolder settingsHolder = (SettingsHolder) obj2;
                ProviderException providerException = (ProviderException) obj;
                // A null payload is replaced by a generic configuration error, so onFailure never
                // receives null.
                settingsHolder.getResultHandler().onFailure(providerException == null
                        ? new ErrorMessage("Unexpected configuration error") : providerException);
                return;
            default:
                Listener listener = (Listener) obj2;
                // The element is read when run executes, not when the runnable is built.
                listener.onValue(((ObjectRef) obj).element);
                return;
        }
    }
}
