/*
 * Click listener whose kind selects the action on target: kind 0 calls onAction(3) on a
 * WelcomeToast, kind 1 triggers login on a LoginFragment, and any other kind opens the search
 * filter sheet for a SearchFragment.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talletix.ui.onboarding.login.LoginFragment;
import com.talletix.ui.search.SearchFragment;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object obj, int tag) {
        this.kind = tag;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int tag = kind;
        Object obj = target;
        switch (tag) {
            case 0:
                ((WelcomeToast) obj).onAction(3);
                return;
            case 1:
                ((LoginFragment) obj).onLoginClick();
                return;
            default:
                SearchFragment fragment = (SearchFragment) obj;
                fragment.hideKeyboard();
                // The sheet is created once and cached on the fragment, then re-pointed at the
                // fragment on every click.
                SearchFilterSheet sheet = fragment.filterListener;
                if (sheet == null) {
                    sheet = new SearchFilterSheet();
                    fragment.filterListener = sheet;
                }
                sheet.searchFragment = fragment;
                // Calling show on an already added DialogFragment fails, so a repeat click while
                // the sheet is open does nothing.
                if (!sheet.isAdded()) {
                    DialogFragment dialog = fragment.filterListener;
                    dialog.show(fragment.requireActivity().getSupportFragmentManager(), "SearchFilterModalBottomSheet");
                    return;
                } else {
                    return;
                }
        }
    }
}
