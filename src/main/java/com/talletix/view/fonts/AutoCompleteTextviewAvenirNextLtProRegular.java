/*
 * Auto-complete text field that replaces its typeface, after the superclass constructor has
 * applied any XML attributes, with one built from a font asset whose path is held in a string
 * resource. The asset path is read through the context passed to the constructor.
 */
package com.talletix.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.talletix.R;

public class AutoCompleteTextviewAvenirNextLtProRegular extends AppCompatAutoCompleteTextView {
    public AutoCompleteTextviewAvenirNextLtProRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLtProMedium));
        setTypeface(font);
    }

    /**
     * Layout inflation calls this two-argument constructor, and it alone loads the
     * avenirNextLTProRegular asset; the other two constructors load avenirNextLtProMedium.
     */
    public AutoCompleteTextviewAvenirNextLtProRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProRegular));
        setTypeface(font);
    }

    public AutoCompleteTextviewAvenirNextLtProRegular(Context context) {
        super(context);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLtProMedium));
        setTypeface(font);
    }

}
