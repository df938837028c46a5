/*
 * Turns lifecycle calls on a player fragment into navigation in its hosting tab activity. Both
 * calls send a back press through the activity's dispatcher, and pause also selects the browse
 * item in the bottom navigation.
 */
package unnamed;

import android.app.Activity;

import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.ui.player.PlayerFragment;


/**
 * pause and resume need a PlayerFragment target; any other target throws ClassCastException.
 */
public final class PlayerLayoutAdapter implements Lifecycle {

    public final Object target;
    public final int kind;

    public PlayerLayoutAdapter(Object target,int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void pause() {
        final PlayerFragment l=(PlayerFragment)target;
        RootTabbarActivity rootl= (RootTabbarActivity)l.getActivity();
        rootl.getOnBackPressedDispatcher().onBackPressed();
        final PlayerFragment l1=(PlayerFragment)target;
        Activity rootl1= (RootTabbarActivity)l1.getActivity();
        // Selecting the tab goes through runOnUiThread, so it runs at once when already on the UI
        // thread and is posted to that thread otherwise.
        rootl1.runOnUiThread(() -> ((RootTabbarActivity) rootl1).getBottomNav().setSelectedItemId(R.id.browse));
    }

    @Override
    public void resume() {

        final PlayerFragment l1=(PlayerFragment)target;
        RootTabbarActivity rootl1= (RootTabbarActivity)l1.getActivity();
        rootl1.getOnBackPressedDispatcher().onBackPressed();
    }
}
