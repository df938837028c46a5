/*
 * Handles clicks by switching on a fixed action code. Code 0 closes a dialog. Any other code
 * resets the library search screen: it logs an analytics event, hides the popup, puts focus back
 * in the search field and clears the chosen branch and domain. The target is stored as a
 * context-menu listener and cast to a concrete type for each action, so callers must pair each
 * code with the matching object.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import com.talletix.models.BranchInfoModel;
import com.talletix.ui.onboarding.pl.FindPLFragment;
import com.talletix.utils.FAnalyticsTracker;
import com.talletix.utils.FirebaseAnalyticsEvent;

public final class ActionClickListener4 implements View.OnClickListener {
    public final int action;
    public final View.OnCreateContextMenuListener target;

    public ActionClickListener4(View.OnCreateContextMenuListener onCreateContextMenuListener, int n) {
        this.action = n;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View object) {
        int n = this.action;
        Object p0 = this.target;
        switch (n) {
            default: {
                // Any other action: the target is the library finder, reset its selection
                FindPLFragment fragment = (FindPLFragment)p0;
                FAnalyticsTracker.INSTANCE.logEvent(new FirebaseAnalyticsEvent("onboarding", "change_library", "find_your_public_library"));
                PopupWindow window = fragment.popupWindow;
                if (window != null) {
                    window.dismiss();
                }
                fragment.getMapSearchEditText().requestFocus();
                // Places the cursor after the last character of the current search text.
                fragment.getMapSearchEditText().setSelection(fragment.getMapSearchEditText().getText().length());
                fragment.getMapResultsRecycler().setVisibility(View.VISIBLE);
                fragment.getViewModel().setBranchInfo((BranchInfoModel) null);
                fragment.getViewModel().setDomainId(-1);
                fragment.clearBranchSelection();
                // Returning here keeps the dialog dismiss after the switch from running on the
                // fragment.
                return;
            }
            case 0: 
        }
        // Action 0: the target is a dialog to close
        ((AlertDialog)p0).dismiss();
    }
}
