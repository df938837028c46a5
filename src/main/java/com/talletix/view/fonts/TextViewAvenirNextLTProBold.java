/*
 * Text view that starts out with the font asset named by the avenirNextLTProBold string resource;
 * each of the three constructors calls the superclass first and then replaces the typeface.
 */
package com.talletix.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talletix.R;

public class TextViewAvenirNextLTProBold extends AppCompatTextView {

    public TextViewAvenirNextLTProBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProBold));
        setTypeface(font);
    }

    /**
     * Layout inflation uses this constructor, so a typeface or fontFamily given in the XML
     * attributes is replaced by the asset font set below.
     */
    public TextViewAvenirNextLTProBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProBold));
        setTypeface(font);
    }

    public TextViewAvenirNextLTProBold(Context context) {
        super(context);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProBold));
        setTypeface(font);
    }

}
