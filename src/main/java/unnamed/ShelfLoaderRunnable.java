/*
 * Inserts a loader row once into the shelves list of the fragment held in target, and marks it
 * with the adapter's showLoader flag.
 */
package unnamed;

import com.talletix.CategoryShelfFragment;
import com.talletix.ShelvesAdapter;

/**
 * Shows the loading row below the shelves while the next page loads (moved out of
 * ShelfRefreshRunnable, kind 0).
 */
public final class ShelfLoaderRunnable implements Runnable {
    public final Object target;

    public ShelfLoaderRunnable(final Object target) {
        this.target = target;
    }

    @Override
    public final void run() {
        final Object target = this.target;
        switch (0) {
            case 0: {
                final ShelvesAdapter adapter = ((CategoryShelfFragment)target).getAdapter();
                // With no adapter or no shelves nothing is inserted; a set showLoader keeps a
                // second row out.
                if (adapter != null && !adapter.getShelves().isEmpty() && !adapter.getShowLoader()) {
                    adapter.setShowLoader(true);
                    // With 5 shelves, the loader row is inserted at position 6.
                    adapter.setBannerPosition(adapter.getShelves().size() + 1);
                    adapter.notifyItemInserted(adapter.getBannerPosition());
                    break;
                }
                break;
            }
        }
    }
}
