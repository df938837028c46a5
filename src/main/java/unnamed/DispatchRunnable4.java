/*
 * Runs one of two unrelated tasks chosen by variant, with target cast to the type that variant
 * expects. Variant 0 sends an accessibility event from a MyListFragment's empty-state view. Any
 * other variant fails a CredentialManagerCallback with GetCredentialUnknownException.
 */
package unnamed;

import android.view.View;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.GetCredentialUnknownException;

import com.talletix.ui.mylist.MyListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable4 implements Runnable {
    public final int variant;
    public final Object target;

    public DispatchRunnable4(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                View view = ((MyListFragment) this.target).getLlEmptyState();
                // A null view means the late-initialized llEmptyState was read before being set,
                // so the call throws instead of sending the event, and the throw null after it is
                // not reached.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llEmptyState");
                    throw null;
                }
                view.sendAccessibilityEvent(2048);
                return;
            default:
                CredentialManagerCallback listener = (CredentialManagerCallback) this.target;
                listener.onError(new GetCredentialUnknownException("No provider data returned."));
                return;
        }
    }
}
