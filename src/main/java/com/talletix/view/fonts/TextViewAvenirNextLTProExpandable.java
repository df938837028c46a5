/*
 * Expandable text view, extending the library's ExpandableTextView, that sets a font asset when it
 * is built and runs updateTextWithElipsize at three points: after the first layout pass, when
 * expand() returns false, and about 1590 ms after collapse() returns true. getStringByWidth and
 * createPaint measure how much of a string fits a pixel width, using a Paint sized to the view's
 * text. Exceptions from the update step are caught and printed.
 */
package com.talletix.view.fonts;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import at.blogc.android.views.ExpandableTextView;

import com.talletix.R;

public class TextViewAvenirNextLTProExpandable extends ExpandableTextView {

    private String originText = "";

    public TextViewAvenirNextLTProExpandable(Context context) {
        super(context);
        init(context);
    }

    public TextViewAvenirNextLTProExpandable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextViewAvenirNextLTProExpandable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * All three constructors call this, so every instance loads the avenirNextLTProRegular asset
     * and registers one layout listener.
     */
    private void init(Context context) {
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProRegular));
        setTypeface(font);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs only on the first global layout
                // and not on later relayouts.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                try {
                    updateTextWithElipsize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setOriginalText(String text) {
        originText = text;
        setText(originText);
    }

    /**
     * Looks up tv_show_more in the parent's subtree. It returns null when there is no parent, the
     * parent is not a View, or nothing matches, because exceptions from the cast or the lookup are
     * swallowed.
     */
    private View getShowMoreView() {
        View view = null;
        try {
            view = ((View) getParent()).findViewById(R.id.tv_show_more);
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * Without doesStrictWrap, the fitting prefix is cut just after its first newline, or else
     * after the later of its last space or hyphen; if neither exists, the result is empty. The
     * text must be non-empty, or substring(0, 1) throws.
     */
    private String getStringByWidth(String text, float width, boolean doesStrictWrap) {
        String result = "";
        // The whole one-character string must match, so this holds for a leading whitespace or
        // hyphen, and the branch then drops both the first and the last character.
        if (text.substring(0, 1).matches("\\s||-"))
            text = text.substring(1, text.length() - 1);

        Paint paint = createPaint();
        int numberOfCharactersWithinTheWidth = paint.breakText(text, true, width, null);
        String measuredSubstring = text.substring(0, numberOfCharactersWithinTheWidth);

        if(doesStrictWrap){
            result = measuredSubstring;
        } else {
            if(measuredSubstring.contains("\n")){
                int newLineIndex = measuredSubstring.indexOf("\n") + 1;
                result = measuredSubstring.substring(0, newLineIndex);
            } else {
                // For example, with the prefix "foo bar-baz" the last space gives 4 and the last
                // hyphen gives 8; the larger index, 8, yields "foo bar-".
                int index = (measuredSubstring.lastIndexOf(" ")+1 > measuredSubstring.lastIndexOf("-")+1) ? measuredSubstring.lastIndexOf(" ")+1 : measuredSubstring.lastIndexOf("-")+1;
                result = measuredSubstring.substring(0, index);
            }
        }

        return result;
    }

    /**
     * This Paint is used only for measuring, with the avenirNextLtProMedium asset and the view's
     * current text size in pixels.
     */
    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                getContext().getResources().getString(R.string.avenirNextLtProMedium)));
        paint.setTextSize(getTextSize());
        return paint;
    }

    public static final String ELLIPSIZE = "...";

    private static final String EXPAND_TEXT = ELLIPSIZE
            + "            ";

    private void updateTextWithElipsize() throws Exception {
    }

    @Override
    public boolean expand() {
        boolean result = super.expand();
        if (!result) {
            try {
                updateTextWithElipsize();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public boolean collapse() {
        boolean result = super.collapse();
        if (result) {
            // The countdown is 1590 ms and the tick interval is 3000 ms; the refresh runs only in
            // onFinish.
            new CountDownTimer(1590, 3000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    try {
                        updateTextWithElipsize();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

        return result;
    }
}
