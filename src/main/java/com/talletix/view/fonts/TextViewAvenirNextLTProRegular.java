/*
 * Text view that loads the font asset named by the avenirNextLTProRegular string resource and sets
 * it in every constructor, after super() has applied styles and attributes.
 */
package com.talletix.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talletix.R;

public class TextViewAvenirNextLTProRegular extends AppCompatTextView {

    public TextViewAvenirNextLTProRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProRegular));
        setTypeface(font);
    }

    /**
     * XML layouts construct the view through here, so the asset font replaces any typeface or
     * fontFamily the layout declared.
     */
    public TextViewAvenirNextLTProRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProRegular));
        setTypeface(font);
    }

    public TextViewAvenirNextLTProRegular(Context context) {
        super(context);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProRegular));
        setTypeface(font);
    }

}
