/*
 * Writes into a caller-owned AtomicBoolean whether the IME insets type is in the controllable set,
 * each time the window reports a change, so other code can read the latest state without extra
 * locking.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Listener that records whether the IME insets are currently controllable.
 */
public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeVisible;

    public ImeVisibilityListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    @Override
    public void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // Tests only the IME bit of the mask; other inset types in the same mask have no effect.
        boolean imeNowVisible = (typeMask & WindowInsets.Type.ime()) != 0;
        imeVisible.set(imeNowVisible);
    }
}
