/*
 * On any focus change of the search field, with the focus flag itself ignored, the fragment's
 * clear button is shown when the search input holds text. It is set to GONE when the text is null
 * or empty.
 */
package unnamed;

import android.view.View;

import com.talletix.ui.onboarding.edu.FindEDUFragment;

public final class EduFocusListener implements View.OnFocusChangeListener {

    public final FindEDUFragment fragment;

    public EduFocusListener(FindEDUFragment findEDUFragment) {
        this.fragment = findEDUFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        FindEDUFragment fragment = this.fragment;
        CharSequence text = fragment.getSearchInput().getText();
        if (!(text == null || text.length() == 0)) {
            if (fragment.getSearchInput().getText().toString().length() > 0) {
                fragment.getClearSearchButton().setVisibility(View.VISIBLE);
                return;
            }
        }
        fragment.getClearSearchButton().setVisibility(View.GONE);
    }
}
