/*
 * Text view whose three constructors all set the typeface loaded from the asset path in the
 * avenirNextLTProDemi string resource, after the superclass applies attributes.
 */
package com.talletix.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talletix.R;

public class TextViewAvenirNextLTProDemi extends AppCompatTextView {

    public TextViewAvenirNextLTProDemi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProDemi));
        setTypeface(font);
    }

    /**
     * XML-inflated instances arrive here. Because setTypeface runs after super(), it overrides any
     * font chosen through the layout attributes or the style.
     */
    public TextViewAvenirNextLTProDemi(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProDemi));
        setTypeface(font);
    }

    public TextViewAvenirNextLTProDemi(Context context) {
        super(context);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLTProDemi));
        setTypeface(font);
    }

}
