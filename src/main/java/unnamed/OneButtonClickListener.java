package unnamed;

import android.content.DialogInterface;

import com.talletix.interfaces.DialogListenerWithOneBtn;

/** The button of a one-button dialog: tells the listener. Every caller passes kind 1. */
public final class OneButtonClickListener implements DialogInterface.OnClickListener {
    public final DialogListenerWithOneBtn listener;
    public final int kind;

    public OneButtonClickListener(DialogListenerWithOneBtn listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onOneButtonClick();
    }
}
