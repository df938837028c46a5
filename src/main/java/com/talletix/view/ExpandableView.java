/*
 * Base for layouts whose description TextView animates between a collapsed line limit and
 * unlimited lines. The constructor inflates the subclass layout from getLayoutRes before finding
 * description and moreButton, so getLayoutRes runs during super construction and must not read
 * subclass fields. The collapsed limit comes from the inflated description. onPreDraw shows
 * moreButton when the last line is ellipsized and stores that in hasEllipsis, which collapse and
 * expand read. An optional ExpandableInterface hears each state change and can set the initial
 * state through setExpandableData.
 */
package com.talletix.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.talletix.R;
import com.talletix.view.adapters.ExpandableInterface;

/**
 * Custom Textview which provides an accordion effect on long text.
 */
public abstract class ExpandableView extends ConstraintLayout implements ViewTreeObserver.OnPreDrawListener {

    abstract public int getLayoutRes();


    final public TextView descriptionView;
    final public TextView moreButton;

    /**
     * Replaced in the constructor by the description's max lines from the layout.
     */
    public int collapsedMaxLines = 1;
    /**
     * Result of the last onPreDraw check; collapse shows the more button only when this is true.
     */
    public boolean hasEllipsis = false;

    public ExpandableInterface expandableListener;

    public ExpandableView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutRes(), this, true);

        descriptionView = (TextView) findViewById(R.id.description);
        moreButton = (TextView) findViewById(R.id.moreButton);


        // One pre-draw check after the first layout; onPreDraw removes the listener, and later
        // checks are run by calling it directly.
        descriptionView.getViewTreeObserver().addOnPreDrawListener(this);
        // With maxLines 3 in the layout, collapse() later restores exactly 3 lines.
        collapsedMaxLines = descriptionView.getMaxLines();

    }


    public final void collapse() {
        final var transition = new ChangeBounds();
        transition.setDuration(300L);
        // Starting the 300 ms ChangeBounds before changing max lines lets the height change
        // animate.
        TransitionManager.beginDelayedTransition(this, transition);
        descriptionView.setMaxLines(collapsedMaxLines);
        if (hasEllipsis) {
            moreButton.setVisibility(VISIBLE);
        }
        // The listener is told each time, including calls made from setExpandableData.
        if (expandableListener != null)
            expandableListener.setExpandable(false);
    }

    @Override
    public boolean onPreDraw() {
        Boolean checkEllipsis = false;

        Layout layout = descriptionView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                // Check if the text is ellipsized
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                checkEllipsis = ellipsisCount > 0;
            }
        }

        if (checkEllipsis) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.INVISIBLE);
        }

        descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);

        // Derived from the visibility just set, so it always matches the button.
        hasEllipsis = moreButton.getVisibility() == View.VISIBLE;

        return true;
    }

    public final void expand() {
        if(hasEllipsis)
            moreButton.setVisibility(View.INVISIBLE);
        final var transition = new ChangeBounds();
        transition.setDuration(300L);
        TransitionManager.beginDelayedTransition(this, transition);
        descriptionView.setMaxLines(Integer.MAX_VALUE);
        if (expandableListener != null)
            expandableListener.setExpandable(true);
    }

    /**
     * A non-null listener's isExpanded picks the state; with no listener, the current max lines
     * keep their state. Either path calls expand or collapse, which reports back through
     * setExpandable.
     */
    public void setExpandableData(ExpandableInterface listener) {
        this.expandableListener = listener;
        if (descriptionView != null) {
            boolean expand = listener != null ? listener.isExpanded() :
                    descriptionView.getMaxLines() == Integer.MAX_VALUE;

            if (expand) {
                expand();
            } else {
                collapse();
            }
        }
    }
}
