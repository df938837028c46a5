/*
 * Text view whose three constructors all replace the typeface with one loaded from the asset path
 * held in the avenirNextLtProMedium string resource.
 */
package com.talletix.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talletix.R;

public class TextViewAvenirNextLtProMedium extends AppCompatTextView {

    public TextViewAvenirNextLtProMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLtProMedium));
        setTypeface(font);
    }

    /**
     * Reached when the view is inflated from XML, and setTypeface after super() overrides any font
     * given there by attribute or style.
     */
    public TextViewAvenirNextLtProMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLtProMedium));
        setTypeface(font);
    }

    public TextViewAvenirNextLtProMedium(Context context) {
        super(context);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLtProMedium));
        setTypeface(font);
    }

}
