/*
 * Menu item click handler that forwards each click to a wrapped Button through performClick, so
 * the button's own click handling runs.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Button;

public final class ButtonMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final Button button;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object buttonDefaults = com.google.android.material.button.a.w;
        this.button.performClick();
        // Returning true tells the menu framework the click is consumed and needs no further
        // handling.
        return true;
    }

    public ButtonMenuItemListener(Button button) {
        super();
        this.button = button;
    }
}
