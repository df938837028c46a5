/*
 * Editable text field that sets a font asset in its constructors and wraps touch handling so that
 * an Exception thrown by the superclass does not escape. The two-argument constructor, which
 * layout inflation uses, loads avenirNextLTProRegular, and the other two load
 * avenirNextLtProMedium.
 */
package com.talletix.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.talletix.R;

public class EditTextAvenirNextLTProRegular extends AppCompatEditText {

    public EditTextAvenirNextLTProRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLtProMedium));
        setTypeface(font);
    }

    public EditTextAvenirNextLTProRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProRegular));
        setTypeface(font);
    }

    public EditTextAvenirNextLTProRegular(Context context) {
        super(context);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLtProMedium));
        setTypeface(font);
    }

    /**
     * Each branch returns the superclass result. If that call throws an Exception, the stack trace
     * is printed and true is returned, so the framework treats the event as consumed by this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && event.getActionMasked() == MotionEvent.ACTION_UP) {
                return super.onTouchEvent(event);
            } else
                return super.onTouchEvent(event);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
