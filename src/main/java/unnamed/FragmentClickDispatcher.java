/*
 * Click listener that shares one class across three fragment screens: the action code picks the
 * screen and the method to call. Action 0 hides the keyboard on an add-education screen, 1 submits
 * login credentials, and any other value clears the search.
 */
package unnamed;

import android.view.View;

import com.talletix.ui.onboarding.edu.AddEDUFragment;
import com.talletix.ui.onboarding.login.LoginFragment;
import com.talletix.ui.search.SearchFragment;

public final class FragmentClickDispatcher implements View.OnClickListener {
    public final int action;
    /**
     * Its runtime type must match the action, or onClick throws ClassCastException.
     */
    public final RootTabFragment fragment;

    public FragmentClickDispatcher(RootTabFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> ((AddEDUFragment) this.fragment).hideKeyboard();
            case 1 -> ((LoginFragment) this.fragment).submitCredentials();
            // Reached for every action other than 0 or 1, including negative values.
            default -> ((SearchFragment) this.fragment).clearSearch();
        }

    }
}
