/*
 * Button whose constructors each load a font asset, with its path taken from a string resource,
 * and set it as the typeface once the superclass has finished its setup.
 */
package com.talletix.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.talletix.R;

public class ButtonViewAvenirNextLtProRegular extends AppCompatButton {
    public ButtonViewAvenirNextLtProRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLtProMedium));
        setTypeface(font);
    }

    /**
     * Buttons inflated from XML come through here and get the avenirNextLTProRegular asset; the
     * three-argument and code-only constructors load avenirNextLtProMedium instead.
     */
    public ButtonViewAvenirNextLtProRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProRegular));
        setTypeface(font);
    }

    public ButtonViewAvenirNextLtProRegular(Context context) {
        super(context);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLtProMedium));
        setTypeface(font);
    }

}
