/*
 * Keeps a navigation menu view in step with its menu, and saves and restores the view's selection
 * and badges. When the menu reports an update, i either rebuilds the whole view or, if every
 * existing button still fits its item, refreshes checked state, label mode, gravity and shifting
 * in place. The updateSuspended flag is raised around the work i starts, so any update that work
 * reports back returns at once instead of recursing. g packs the selected item id and each badge's
 * config values into SavedState, and e reads them back into the view.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MenuItem;

public final class BottomNavPresenter implements androidx.appcompat.view.menu.j {
    /**
     * View this presenter drives. e, g, i and k use it without a null check, so it must be
     * assigned before the menu calls them.
     */
    public NavigationMenuView navigationView;
    /**
     * While true, i returns at once. i sets it on the presenter the view holds, around
     * rebuildItems and around each button's rebind.
     */
    public boolean updateSuspended;
    /**
     * Value handed back by getId.
     */
    public int menuId;

    /**
     * Parcel layout is the selected id, then the badge array. writeToParcel and createFromParcel
     * must keep this same order or a restore reads the wrong fields.
     */
    public static final class SavedState implements Parcelable {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override // android.os.Parcelable.Creator
            public SavedState createFromParcel(Parcel in) {
                SavedState state = new SavedState(0);
                state.selectedItemId = in.readInt();
                // The badge array is a nested Parcelable, so it is read with SavedState's class
                // loader.
                state.badgeStates = (ParcelSparseArray) in.readParcelable(SavedState.class.getClassLoader());
                return state;
            }

            @Override // android.os.Parcelable.Creator
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int selectedItemId;
        public ParcelSparseArray badgeStates;

        public SavedState() {
        }

        /**
         * The argument is ignored, and the fields stay 0 and null until createFromParcel fills
         * them.
         */
        public SavedState(int unused) {
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(this.selectedItemId);
            out.writeParcelable(this.badgeStates, 0);
        }
    }

    @Override // androidx.appcompat.view.menu.j
    public void b(androidx.appcompat.view.menu.f menu, boolean allMenusAreClosing) {
    }

    @Override // androidx.appcompat.view.menu.j
    public boolean d(androidx.appcompat.view.menu.h item) {
        return false;
    }

    @Override // androidx.appcompat.view.menu.j
    public void e(Parcelable state) {
        // Any state that is not a SavedState is ignored.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            int selectedItemId = savedState.selectedItemId;
            int size = this.navigationView.menu.items.size();
            int i = 0;
            // Linear search for the saved id. The first item with that id sets the id, the
            // position and the checked item. For example, a saved id 7 over items with ids 3, 7
            // and 9 selects position 1. If no item matches, the current selection is left as it
            // is.
            while (true) {
                if (i < size) {
                    MenuItem item = this.navigationView.menu.getItem(i);
                    if (selectedItemId == item.getItemId()) {
                        this.navigationView.selectedItemId = selectedItemId;
                        this.navigationView.selectedItemPosition = i;
                        this.navigationView.setCheckedItem(item);
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            Context context = this.navigationView.getContext();
            ParcelSparseArray badgeStates = savedState.badgeStates;
            SparseArray<Badge> badgeDrawables = new SparseArray<>(badgeStates.size());
            for (int i2 = 0; i2 < badgeStates.size(); i2++) {
                int key = badgeStates.keyAt(i2);
                BadgeConfig.Values savedBadge = (BadgeConfig.Values) badgeStates.valueAt(i2);
                // A null config value is kept as a null entry, so its key survives the restore.
                badgeDrawables.put(key, savedBadge != null ? new Badge(context, savedBadge) : null);
            }
            NavigationMenuView bottomNavigationMenuView = this.navigationView;
            SparseArray<Badge> badgeDrawable = bottomNavigationMenuView.badgeDrawables;
            // Only keys the view lacks are appended, so badges already on the view win. For
            // example, if the view holds key 5 and the restored keys are 5 and 8, only 8 is added.
            for (int i3 = 0; i3 < badgeDrawables.size(); i3++) {
                int key2 = badgeDrawables.keyAt(i3);
                if (badgeDrawable.indexOfKey(key2) < 0) {
                    badgeDrawable.append(key2, badgeDrawables.get(key2));
                }
            }
            // Before any buttons are built this step is skipped, and the badges wait in the view's
            // array.
            NavigationItemView[] itemViews = bottomNavigationMenuView.buttons;
            if (itemViews != null) {
                for (NavigationItemView itemView : itemViews) {
                    if (itemView instanceof NavigationBarItemView) {
                        NavigationBarItemView barItemView = (NavigationBarItemView) itemView;
                        // Badges are looked up by the button's view id, so a badge key has to
                        // equal a button id to be shown.
                        Badge badgeDrawable2 = badgeDrawable.get(barItemView.getId());
                        if (badgeDrawable2 != null) {
                            barItemView.setBadge(badgeDrawable2);
                        }
                    }
                }
            }
        }
    }

    @Override // androidx.appcompat.view.menu.j
    public boolean f(androidx.appcompat.view.menu.m subMenu) {
        return false;
    }

    @Override // androidx.appcompat.view.menu.j
    public Parcelable g() {
        SavedState state = new SavedState();
        state.selectedItemId = this.navigationView.getSelectedItemId();
        SparseArray<Badge> badgeDrawables = this.navigationView.getBadgeDrawables();
        ParcelSparseArray badgeStates = new ParcelSparseArray();
        for (int index = 0; index < badgeDrawables.size(); index++) {
            int key = badgeDrawables.keyAt(index);
            Badge value = badgeDrawables.valueAt(index);
            // A null badge becomes a null entry, which keeps its key so that e restores the same
            // key set.
            badgeStates.put(key, value != null ? value.config.values : null);
        }
        state.badgeStates = badgeStates;
        return state;
    }

    @Override // androidx.appcompat.view.menu.j
    public int getId() {
        return this.menuId;
    }

    @Override // androidx.appcompat.view.menu.j
    public boolean h(androidx.appcompat.view.menu.h item) {
        return false;
    }

    @Override // androidx.appcompat.view.menu.j
    public void i(boolean cleared) {
        if (this.updateSuspended) {
            return;
        }
        // A cleared menu always gets a full rebuild.
        if (cleared) {
            this.navigationView.buildMenuView();
            return;
        }
        final NavigationMenuView bottomNavigationMenuView = this.navigationView;
        NavigationMenu navigationBarMenu = bottomNavigationMenuView.menu;
        // Without a menu or built buttons there is nothing to refresh in place.
        if (navigationBarMenu == null || bottomNavigationMenuView.buttons == null) {
            return;
        }
        // rebuildItems may report updates back into i, and the raised flag makes those calls
        // return.
        bottomNavigationMenuView.presenter.updateSuspended = true;
        navigationBarMenu.rebuildItems();
        bottomNavigationMenuView.presenter.updateSuspended = false;
        if (bottomNavigationMenuView.buttons != null) {
            NavigationMenu navigationBarMenu2 = bottomNavigationMenuView.menu;
            // Buttons are reused only if the item count equals the button count. Otherwise control
            // falls to the full rebuild at the end.
            if (navigationBarMenu2 != null && navigationBarMenu2.items.size() == bottomNavigationMenuView.buttons.length) {
                int i = 0;
                // Checks each item against its button, and any mismatch breaks out to the full
                // rebuild. Only when i reaches the button count does the in-place refresh below
                // run.
                while (true) {
                    if (i >= bottomNavigationMenuView.buttons.length) {
                        // The old id is kept so a selection change can be detected after the scan.
                        int previousSelectedItemId = bottomNavigationMenuView.selectedItemId;
                        int menuSize = bottomNavigationMenuView.menu.items.size();
                        // Every checked item overwrites the selection, so if several are checked,
                        // the last one wins.
                        for (int i2 = 0; i2 < menuSize; i2++) {
                            MenuItem item = bottomNavigationMenuView.menu.getItem(i2);
                            if (item.isChecked()) {
                                bottomNavigationMenuView.setCheckedItem(item);
                                bottomNavigationMenuView.selectedItemId = item.getItemId();
                                bottomNavigationMenuView.selectedItemPosition = i2;
                            }
                        }
                        // The transition runs only when the selection actually moved and a
                        // transition is set.
                        if (previousSelectedItemId != bottomNavigationMenuView.selectedItemId) {
                            MenuTransition transition = bottomNavigationMenuView.transition;
                            if (transition != null) {
                                TransitionHelper.beginDelayedTransition(bottomNavigationMenuView, transition);
                            }
                        }
                        // mode -1 shifts only when more than three items are visible, mode 0 always shifts
                        int labelVisibilityMode = bottomNavigationMenuView.labelVisibilityMode;
                        int visibleItemCount = bottomNavigationMenuView.getCurrentVisibleContentItemCount();
                        // Any mode other than -1 or 0 gives false. For example, with mode -1, four
                        // visible items shift and three do not.
                        boolean shifting = labelVisibilityMode == -1 ? visibleItemCount > 3 : labelVisibilityMode == 0;
                        for (int i3 = 0; i3 < menuSize; i3++) {
                            // Suspended per button, so updates reported by the setters or bindItem
                            // are ignored.
                            bottomNavigationMenuView.presenter.updateSuspended = true;
                            bottomNavigationMenuView.buttons[i3].setExpanded(bottomNavigationMenuView.itemsExpanded);
                            NavigationItemView itemView = bottomNavigationMenuView.buttons[i3];
                            if (itemView instanceof NavigationBarItemView) {
                                NavigationBarItemView barItemView = (NavigationBarItemView) itemView;
                                barItemView.setLabelVisibilityMode(bottomNavigationMenuView.labelVisibilityMode);
                                barItemView.setItemIconGravity(bottomNavigationMenuView.itemIconGravity);
                                barItemView.setItemGravity(bottomNavigationMenuView.itemGravity);
                                barItemView.setShifting(shifting);
                            }
                            // Items that are not of type h keep their old binding.
                            if (bottomNavigationMenuView.menu.getItem(i3) instanceof androidx.appcompat.view.menu.h) {
                                bottomNavigationMenuView.buttons[i3].bindItem((androidx.appcompat.view.menu.h) bottomNavigationMenuView.menu.getItem(i3));
                            }
                            bottomNavigationMenuView.presenter.updateSuspended = false;
                        }
                        return;
                    }
                    // A custom item needs a custom view.
                    if (bottomNavigationMenuView.menu.getItem(i) instanceof CustomMenuItem
                            && !(bottomNavigationMenuView.buttons[i] instanceof CustomItemView)) {
                        break;
                    }
                    boolean shouldBeSubMenuButCurrentItemIsNot = bottomNavigationMenuView.menu.getItem(i).hasSubMenu() && !(bottomNavigationMenuView.buttons[i] instanceof SubMenuItemView);
                    boolean shouldNotBeSubMenuButCurrentItemIs = !bottomNavigationMenuView.menu.getItem(i).hasSubMenu() && !(bottomNavigationMenuView.buttons[i] instanceof NavigationBarItemView);
                    // Custom items skip the submenu checks. Other items need a SubMenuItemView
                    // exactly when they have a submenu, and a NavigationBarItemView otherwise.
                    if (!(bottomNavigationMenuView.menu.getItem(i) instanceof CustomMenuItem)
                            && (shouldBeSubMenuButCurrentItemIsNot || shouldNotBeSubMenuButCurrentItemIs)) {
                        break;
                    }
                    i++;
                }
            }
        }
        // Reached when the counts differ, any pair mismatched, or the buttons became null after
        // rebuildItems.
        bottomNavigationMenuView.buildMenuView();
    }

    @Override // androidx.appcompat.view.menu.j
    public boolean j() {
        return false;
    }

    @Override // androidx.appcompat.view.menu.j
    public void k(Context context, androidx.appcompat.view.menu.f menu) {
        this.navigationView.initialize(menu);
    }
}
