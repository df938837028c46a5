/*
 * Text view whose three constructors each set a typeface built from the asset path in the
 * avenirNextLTProLight string resource, once the superclass setup completes.
 */
package com.talletix.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talletix.R;

public class TextViewAvenirNextLTProLight extends AppCompatTextView {

    public TextViewAvenirNextLTProLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProLight));
        setTypeface(font);
    }

    /**
     * Layout inflation calls this version, and the setTypeface call below overrides any typeface
     * or fontFamily that came from the XML attributes.
     */
    public TextViewAvenirNextLTProLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProLight));
        setTypeface(font);
    }

    public TextViewAvenirNextLTProLight(Context context) {
        super(context);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProLight));
        setTypeface(font);
    }

}
