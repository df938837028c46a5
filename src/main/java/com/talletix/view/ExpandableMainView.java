/*
 * A card with two modes picked by radio buttons: the expand radio shows the HTML description, with
 * the accordion from ExpandableView, and the collapse radio hides it and shows a container of
 * single-line info texts. In the second mode an arrow appears when one of those texts overflows.
 * Tapping the toggle container switches between the collapsed and expanded states. Expanding lifts
 * the line limits on the description and the info texts, and collapsing restores them. The
 * `expanded` flag records the last radio clicked and decides whether the toggle re-measures the
 * description (onPreDraw) or the info texts (checkEllipsis). setData fills the description and
 * switches to description mode.
 */
package com.talletix.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.utils.HtmlTagHelper;

public class ExpandableMainView extends ExpandableView {

    final public LinearLayout collapsedContainer;
    final public LinearLayout toggleContainer;
    final public ImageView arrowIcon;
    final public TextView titleView, subtitleView, detailView, measuredTextView, footerTextView;
    final public RadioButton expandRadio, collapseRadio;

    public static final int DEFAULT_LINE_LIMIT = 0;
    /**
     * True while description mode is active; the toggle listener reads it to pick which overflow
     * check to rerun.
     */
    public Boolean expanded = true;

    public ExpandableMainView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // collapsed info initialization
        collapsedContainer = findViewById(R.id.layout_collapsed_container);
        toggleContainer = findViewById(R.id.toggle_container);
        arrowIcon = findViewById(R.id.arrowIcon);
        // Stays hidden until checkEllipsis finds an info text wider than its view.
        arrowIcon.setVisibility(INVISIBLE);
        titleView = findViewById(R.id.tvTitle);
        subtitleView = findViewById(R.id.tvSubtitleInfo);
        detailView = findViewById(R.id.tvDetail);
        measuredTextView = findViewById(R.id.measuredTextView);
        footerTextView = findViewById(R.id.tvFooter);

        // radio initialization
        expandRadio = findViewById(R.id.rbExpand);
        collapseRadio = findViewById(R.id.rbCollapse);
        // Collapsing first resets the description to its saved line limit, so description mode
        // always opens in its short form.
        expandRadio.setOnClickListener(v -> {
            expanded = true;
            collapse();
            applySingleLine();
            arrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_drop_up));
            showDescription();
        });

        collapseRadio.setOnClickListener(v -> {
            expanded = false;
            // collapse() runs here too, so the hidden description is back at its short limit when
            // the user returns to it.
            collapse();
            applySingleLine();
            arrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_drop_up));
            descriptionView.setVisibility(GONE);
            collapsedContainer.setVisibility(VISIBLE);
            // Black marks the active radio and gray the inactive one; showDescription does the
            // reverse.
            collapseRadio.setTextColor(getResources().getColor(R.color.black));
            expandRadio.setTextColor(getResources().getColor(R.color.mini_toggle_gray));
            // The container was GONE until now, so its texts may still have width 0, which makes
            // checkEllipsis skip them. The post runs the check after the current pass, and the
            // one-shot layout listener runs it again once the container has been measured.
            measuredTextView.post(new Runnable() {
                @Override
                public void run() {
                    checkEllipsis();
                }
            });
            measuredTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    measuredTextView.post(() -> checkEllipsis());
                    // Removing itself keeps the check to one run per click instead of one per
                    // layout.
                    measuredTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        });

        // Taps go to the toggle container's listener instead of the more button.
        moreButton.setClickable(false);
        toggleContainer.setOnClickListener(v -> {
            // expand() sets Integer.MAX_VALUE, so that value marks the expanded state. With
            // collapsedMaxLines of 3 the limit reads 3, and the else branch expands.
            if (descriptionView.getMaxLines() == Integer.MAX_VALUE) {
                collapse();
                moreButton.setText(R.string.show_more);
                arrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_drop_up));
                applySingleLine();
            } else {
                expand();
                moreButton.setText(R.string.show_less);
                arrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_drop_down));
                // Lets every info text wrap so its full content shows while expanded.
                titleView.setSingleLine(false);
                subtitleView.setSingleLine(false);
                detailView.setSingleLine(false);
                measuredTextView.setSingleLine(false);
                footerTextView.setSingleLine(false);
            }
            // The size change can alter overflow, so the check for the visible mode runs again:
            // onPreDraw updates the more button and checkEllipsis updates the arrow.
            if (expanded) {
                descriptionView.post(
                        () -> onPreDraw()
                );
                descriptionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        descriptionView.post(
                                () -> onPreDraw()
                        );
                        descriptionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                measuredTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        checkEllipsis();
                    }
                });

                measuredTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        measuredTextView.post(() -> checkEllipsis());
                        measuredTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        });
        // Info texts start on one line, so overflow can be measured against a single line.
        applySingleLine();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_main_expandable;
    }

    /**
     * Puts all five info texts back on one line; every collapse path calls this so checkEllipsis
     * compares unwrapped text widths.
     */
    public final void applySingleLine() {
        titleView.setSingleLine(true);
        subtitleView.setSingleLine(true);
        detailView.setSingleLine(true);
        measuredTextView.setSingleLine(true);
        footerTextView.setSingleLine(true);
    }

    /**
     * Swaps the visible content to the description, marks the expand radio as active, then reruns
     * onPreDraw from ExpandableView to decide whether the more button appears. The rerun happens
     * both by post and after the next layout, so the description has a real layout by then.
     */
    public final void showDescription() {
        descriptionView.setVisibility(VISIBLE);
        collapsedContainer.setVisibility(GONE);
        expandRadio.setTextColor(getResources().getColor(R.color.black));
        collapseRadio.setTextColor(getResources().getColor(R.color.mini_toggle_gray));
        descriptionView.post(
                () -> onPreDraw()
        );
        descriptionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                descriptionView.post(
                        () -> onPreDraw()
                );
                descriptionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    // Shows the arrow when one of the single-line info texts does not fit its view
    private void checkEllipsis() {
        try {
            // Checks the measured, subtitle and footer texts in that order. The first overflow
            // ends the chain and leaves the arrow visible. For example, a 320px subtitle in a
            // 280px view shows the arrow, and the footer is not checked. Title and detail never
            // affect the arrow.
            boolean overflows = false;
            // Measures the whole text as one unwrapped line with the view's own paint.
            float textWidth = measuredTextView.getPaint().measureText("" + measuredTextView.getText());
            float viewWidth = measuredTextView.getWidth();
            // A width of 0 means no layout yet; that view is skipped and the arrow keeps its
            // current state.
            if (viewWidth > 0) {
                if (textWidth <= viewWidth) {
                    arrowIcon.setVisibility(INVISIBLE);
                } else {
                    arrowIcon.setVisibility(VISIBLE);
                    overflows = true;
                }
            }
            if (!overflows) {
                textWidth = subtitleView.getPaint().measureText("" + subtitleView.getText());
                viewWidth = subtitleView.getWidth();
                if (viewWidth > 0) {
                    if (textWidth <= viewWidth) {
                        arrowIcon.setVisibility(INVISIBLE);
                    } else {
                        arrowIcon.setVisibility(VISIBLE);
                        overflows = true;
                    }
                }
            }
            if (!overflows) {
                textWidth = footerTextView.getPaint().measureText("" + footerTextView.getText());
                viewWidth = footerTextView.getWidth();
                if (viewWidth > 0) {
                    if (textWidth <= viewWidth) {
                        arrowIcon.setVisibility(INVISIBLE);
                    } else {
                        arrowIcon.setVisibility(VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Runs the text through HtmlTagHelper.convertListTags and then Html.fromHtml with no image
     * getter or tag handler. The result goes into the description, the expand radio is checked,
     * and description mode is shown.
     */
    public void setData(String htmlText) {
        try {
            htmlText = HtmlTagHelper.convertListTags(htmlText);
            CharSequence text = Html.fromHtml(htmlText, null, null);
            // An empty conversion becomes a plain empty string; otherwise, trailing newlines are
            // trimmed, so "Hi\n\n" becomes "Hi" and leaves no blank lines under the text.
            if (text.length() <= 0) {
                text = "";
            } else {
                // drop trailing line breaks left by the HTML conversion
                while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
                    // subSequence keeps the styling spans of the converted HTML.
                    text = text.subSequence(0, text.length() - 1);
                }
            }
            descriptionView.setText(text);
            expandRadio.setChecked(true);
            showDescription();
        } catch (Exception e) {
            // A failure is printed and not rethrown, so steps after the failing one are skipped.
            e.printStackTrace();
        }
    }

}
