/*
 * Click listener bound to one VideoItem2: each click passes that stored item to the owner's
 * handler and ignores the clicked view.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final ActionHost owner;
    public final VideoItem2 action;

    public ActionClickListener2(ActionHost owner, VideoItem2 action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        VideoItem2 action = this.action;
        owner.handler.invoke(action);
    }
}
