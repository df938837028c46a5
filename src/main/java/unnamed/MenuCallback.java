/*
 * Receives two menu notifications, each passing the menu along with an item.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuCallback {
    void onItemChanged(androidx.appcompat.view.menu.f menu, androidx.appcompat.view.menu.h item);

    void onItemSelected(androidx.appcompat.view.menu.f menu, MenuItem item);
}
