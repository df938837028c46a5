/*
 * Shows the soft keyboard when the search view gains focus and hides it when focus is lost. Both
 * branches act on the activity's currently focused view through InputMethodManager, and nothing
 * happens when that view is null. requireActivity throws IllegalStateException when the fragment
 * is not attached, so both branches need an attached fragment.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.talletix.ui.search.SearchFragment;

public final class SearchFocusListener implements View.OnFocusChangeListener {
   public final SearchFragment fragment;

   public SearchFocusListener(SearchFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      Fragment fragment = this.fragment;
      Activity activity = null;
      if (hasFocus) {
         Activity requiredActivity = fragment.requireActivity();
         if (requiredActivity != null) {
            activity = requiredActivity;
         }

         if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            // The keyboard is shown for the activity's focused view, not for the view passed to
            // this callback, with flags 0.
            if (currentFocus != null) {
               Object systemService = requiredActivity.getSystemService("input_method");
               ((InputMethodManager) systemService).showSoftInput(currentFocus, 0);
               return;
            }
         }
      } else {
         Activity requiredActivity = fragment.requireActivity();
         if (requiredActivity != null) {
            activity = requiredActivity;
         }

         if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            // Hiding uses the window token of the activity's focused view, with flags 0.
            if (currentFocus != null) {
               Object systemService = requiredActivity.getSystemService("input_method");
               ((InputMethodManager) systemService).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
         }
      }
   }
}
