/*
 * Handles a click by the int type set at construction, applied to the single target. Type 0 sets
 * the FindPLFragment view model's search state to SEARCH_SELECTED, and type 1 asks
 * PlayerFragment's player view to show its controller. Any other type moves a ViewPager2 back one
 * page with smooth scrolling.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.talletix.ui.onboarding.pl.FindPLFragment;
import com.talletix.ui.player.PlayerFragment;
import com.talletix.utils.OnboardingPLSearchState;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((FindPLFragment) obj).getViewModel().getPlSearchState().setValue(OnboardingPLSearchState.SEARCH_SELECTED);
                return;
            case 1:
                ((PlayerFragment) obj).getPlayerView().showControllerIfNeeded(true);
                return;
            default:
                ViewPager2 viewPager2 = (ViewPager2) obj;
                // On page 0 nothing happens; from page 2 it animates to page 1.
                if (viewPager2.getCurrentItem() > 0) {
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1, true);
                    return;
                }
                return;
        }
    }
}
