/*
 * Connects an ImageView to styled attributes and support tinting. loadFromAttributes reads the
 * image source, tint list and tint mode from the attribute set, loading the source only when the
 * view has no drawable yet. applySupportImageTint applies the stored TintInfo to the current
 * drawable using the view's present drawable state. tintList remains null unless it is set
 * elsewhere, and in that case no tint is applied.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class ImageTintHelper {
    public int imageResourceId = 0;
    public final ImageView imageView;
    public TintInfo tintList;

    public ImageTintHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public final void applySupportImageTint() {
        Drawable drawable = this.imageView.getDrawable();
        if (drawable != null) {
            Assertions2.unwrapIterator(drawable);
        }
        if (drawable != null) {
            TintInfo tintList = this.tintList;
            if (tintList != null) {
                int[] drawableState = this.imageView.getDrawableState();
                PorterDuff.Mode mode = DrawableManager.DEFAULT_MODE;
                TintApplier.tintDrawable(drawable, tintList, drawableState);
            }
        }
    }

    /**
     * i is the default style attribute passed to StyledAttributes.obtain.
     */
    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        ImageView imageView = this.imageView;
        Context context = imageView.getContext();
        int[] accessibilityDelegate = ResourceAttrs.attrsRange;
        StyledAttributes values = StyledAttributes.obtain(i, 0, context, attributeSet, accessibilityDelegate);
        TypedArray typedArray = values.array;
        // Saves the attribute data on the view before the values are read.
        ViewCompat.saveAttributeDataForStyleable(imageView, imageView.getContext(), accessibilityDelegate, attributeSet, values.array, i);
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                // -1 is the fallback for a missing source reference.
                int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = DrawableUtils.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                Assertions2.unwrapIterator(drawable);
            }
            if (typedArray.hasValue(2)) {
                imageView.setImageTintList(values.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // An absent or unknown mode value is parsed with null as its fallback.
                imageView.setImageTintMode(Assertions2.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Runs in finally so the attribute values are recycled even when reading throws.
            values.recycle();
        }
    }
}
