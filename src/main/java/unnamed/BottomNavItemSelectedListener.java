/*
 * Handles bottom navigation menu selections. A new item, or any item when no reselect handler is
 * set, is navigated to through the select listener's NavHolder. The default animations are picked
 * by destination type, and the options normally pop back to the graph's innermost start
 * destination with state saved. Tapping the already selected item while a reselect handler is set
 * resolves that item's destination. The handler then navigates there if it is not current, or else
 * asks the fragment hosted in the nav host to reload.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talletix.R;
import com.talletix.RootTabbarActivity;

public final class BottomNavItemSelectedListener implements MenuBuilder.Callback {
   public final BottomNavigationView navView;

   public BottomNavItemSelectedListener(BottomNavigationView navView) {
      super();
      this.navView = navView;
   }

   @Override
   public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
      NavigationHolder holder = this.navView;
      NavigationHolder.OnReselectListener reselectListener = holder.navTarget;
      Fragment primaryFragment = null;
      // This branch returns false when no select listener exists. It returns true when navigation
      // throws, and true when the destination reached matches the item. In every other case it
      // falls through to return false.
      if (reselectListener == null || item.getItemId() != holder.getSelectedItemId()) {
         NavigationHolder.OnSelectListener selectListener = holder.listener;
         if (selectListener != null) {
            NavHolder navHolder = (NavHolder) ((MenuHolder) selectListener).holder;
            NavigationState navController = navHolder.navController;
            ItemSource currentItem = navController.getCurrentItem();
            NavGraph parent = currentItem.parent;
            int enterAnim;
            int exitAnim;
            int popEnterAnim;
            int popExitAnim;
            // Activity destinations get the view animation resources from R.anim, and all other
            // destinations get the animator resources from R.animator.
            if (parent.findNode(item.getItemId()) instanceof ActivityNav.Destination) {
               enterAnim = R.anim.nav_default_enter_anim;
               exitAnim = R.anim.nav_default_exit_anim;
               popEnterAnim = R.anim.nav_default_pop_enter_anim;
               popExitAnim = R.anim.nav_default_pop_exit_anim;
            } else {
               enterAnim = R.animator.nav_default_enter_anim;
               exitAnim = R.animator.nav_default_exit_anim;
               popEnterAnim = R.animator.nav_default_pop_enter_anim;
               popExitAnim = R.animator.nav_default_pop_exit_anim;
            }

            int popUpToId;
            boolean saveState;
            // When none of the order bits masked by 0x30000 are set, the navigation pops up to the
            // start destination and saves state. Otherwise popUpToId is -1 and no state is saved.
            if ((item.getOrder() & 0x30000) == 0) {
               int graphUnset = NavGraph.UNSET;
               NavGraph graph = navController.getGraph();
               // pop up to the graph's innermost start destination
               popUpToId = ((ItemSource) SequenceOps.last(SequenceBuilders.generate(new StartDestinationStep(), graph))).destination.id;
               saveState = true;
            } else {
               popUpToId = -1;
               saveState = false;
            }

            NavigationOptions options = new NavigationOptions(true, true, popUpToId, false, saveState, enterAnim, exitAnim, popEnterAnim, popExitAnim);
            try {
               navHolder.navigate(item.getItemId(), null, options);
               ItemSource destination = navController.getCurrentItem();
               // A successful navigate counts as handled only if the current destination now
               // matches the item's id.
               if (destination != null && DestinationMatcher.matches(item.getItemId(), destination)) {
                  return true;
               }
            } catch (IllegalArgumentException e) {
               int itemUnset = ItemSource.UNSET;
               Context context = navHolder.context;
               int itemId = item.getItemId();
               String name;
               if (itemId <= 16777215) {
                  name = String.valueOf(itemId);
               } else {
                  try {
                     name = context.getResources().getResourceName(itemId);
                  } catch (Resources.NotFoundException notFound) {
                     name = String.valueOf(itemId);
                  }
               }
               Log.i("NavigationUI",
                       "Ignoring onNavDestinationSelected for MenuItem " + name
                       + " as it cannot be found from the current destination " + navController.getCurrentItem(), e);
               return true;
            }
         }
         return false;
      }

      // the selected tab was tapped again
      RootTabbarActivity activity = (RootTabbarActivity) ((ReselectHandler) holder.navTarget).activity;
      int defaultFlag = RootTabbarActivity.DEFAULT_FLAG;
      // For a nested graph the target is its start item's id, and for any other node it is the
      // node's own destination id. An item that is not in the graph leaves destinationId null, and
      // the method just returns true.
      ItemSource node = activity.getNavController().navController.getGraph().findNode(item.getItemId());
      Integer destinationId;
      if (node != null) {
         destinationId = node instanceof NavGraph ? ((NavGraph) node).startItem.id : node.destination.id;
      } else {
         destinationId = null;
      }

      if (destinationId != null) {
         ItemSource current = activity.getNavController().navController.getCurrentItem();
         // If there is no current destination, or it differs from the target, the handler
         // navigates to the target and stops there.
         if (!ObjectUtils.equalsNullable(current != null ? Integer.valueOf(current.destination.id) : null, destinationId)) {
            NavHolder navHolder = activity.getNavController();
            int id = destinationId;
            navHolder.navController.navigateTo(id, false);
            return true;
         }

         // The current destination already matches the target, so the fragment read from the nav
         // host's child fragment manager is reloaded when it is Reloadable.
         Fragment hostFragment = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
         Fragment navHostFragment;
         if (hostFragment instanceof NavHostFragment) {
            navHostFragment = (NavHostFragment) hostFragment;
         } else {
            navHostFragment = null;
         }

         if (navHostFragment != null) {
            FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
            if (childFragmentManager != null) {
               primaryFragment = childFragmentManager.A;
            }
         }

         if (primaryFragment instanceof Reloadable) {
            ((Reloadable) primaryFragment).reload();
            return true;
         }
      }

      // A reselection always consumes the event, whether or not anything changed.
      return true;
   }

   @Override
   public final void onMenuModeChange(MenuBuilder menu) {
   }
}
