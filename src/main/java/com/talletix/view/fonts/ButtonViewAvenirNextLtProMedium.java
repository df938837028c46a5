/*
 * Button that, in each of its three constructors, swaps its typeface for one loaded from the asset
 * path in the avenirNextLtProMedium string resource.
 */
package com.talletix.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.talletix.R;

public class ButtonViewAvenirNextLtProMedium extends AppCompatButton {
    public ButtonViewAvenirNextLtProMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLtProMedium));
        setTypeface(font);
    }

    /**
     * Layout inflation reaches this constructor, and the setTypeface call after super() replaces
     * any typeface or fontFamily set by the XML attributes.
     */
    public ButtonViewAvenirNextLtProMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLtProMedium));
        setTypeface(font);
    }

    public ButtonViewAvenirNextLtProMedium(Context context) {
        super(context);
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.avenirNextLtProMedium));
        setTypeface(font);
    }

}
