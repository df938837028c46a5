package unnamed;

import android.view.View;

import com.talletix.RootTabbarActivity;

/**
 * Shows the current identity's tickets in the toolbar; run on the UI thread. The count is hidden
 * when the identity has no ticket allowance. Every caller passes kind 17, the ticket count.
 */
public final class TicketCountRunnable implements Runnable {
    public final int kind;
    public final RootTabbarActivity activity;
    public final Integer ticketsAvailable;

    public TicketCountRunnable(int kind, RootTabbarActivity activity, Integer ticketsAvailable) {
        this.kind = kind;
        this.activity = activity;
        this.ticketsAvailable = ticketsAvailable;
    }

    @Override
    public void run() {
        if (ticketsAvailable == null) {
            activity.toolbarTicketCount.setVisibility(View.GONE);
            return;
        }
        activity.toolbarTicketCount.setText(String.valueOf(ticketsAvailable));
        activity.toolbarTicketCount.setVisibility(View.VISIBLE);
    }
}
