/*
 * Click listener whose fixed kind code picks the handler when its view is tapped. Kind 0 calls
 * onAddCardClick on an AddPLCardFragment, and any other kind calls handleClick on a ClickTarget.
 */
package unnamed;

import android.view.View;

import com.talletix.ui.onboarding.pl.AddPLCardFragment;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The target is cast only at click time, so a kind that does not match the stored object
        // fails with ClassCastException on the first tap.
        switch (this.kind) {
            case 0:
                ((AddPLCardFragment) this.target).onAddCardClick();
                return;
            default:
                ((ClickTarget) this.target).handleClick();
                return;
        }
    }
}
