/*
 * Applies button tint and loads button attributes for a CompoundButton. loadFromAttributes reads a
 * styled attribute set and sets the button drawable, tint list and tint mode directly on the view.
 * It always recycles the attribute set afterwards. applyButtonTint copies the tint and mode held
 * in this helper's fields onto the view's current button drawable. It does so only for the flags
 * that are set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public final class CompoundButtonHelper {
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean needsRefresh;
    public final CompoundButton view;

    public CompoundButtonHelper(CompoundButton view) {
        this.view = view;
    }

    public final void applyButtonTint() {
        CompoundButton view = this.view;
        final Drawable buttonDrawable = view.getButtonDrawable();
        if (buttonDrawable == null) {
            return;
        }
        // With neither flag set, the drawable is left untouched and is not reassigned.
        if (this.hasButtonTint || this.hasButtonTintMode) {
            // Mutating first lets the tint change this drawable's own state and not state shared
            // with other uses of the same resource.
            final Drawable mutate = buttonDrawable.mutate();
            if (this.hasButtonTint) {
                mutate.setTintList(this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                mutate.setTintMode(this.buttonTintMode);
            }
            // Pushing the view's current drawable state makes a stateful tint list pick the color
            // for the present state at once.
            if (mutate.isStateful()) {
                mutate.setState(view.getDrawableState());
            }
            view.setButtonDrawable(mutate);
        }
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        final CompoundButton view = this.view;
        Context context = view.getContext();
        final int[] iArr = ResourceAttrs.attrsFooter;
        // Attribute 1 is tried before attribute 0, so a drawable from attribute 0 is set only as a
        // fallback.
        StyledAttributes obtain = StyledAttributes.obtain(defStyleAttr, 0, context, attrs, iArr);
        final TypedArray typedArray = obtain.typedArray;
        AccessibilityUtils.saveAttributeData(view, view.getContext(), iArr, attrs, obtain.typedArray, defStyleAttr);
        try {
            // Attribute 0 is only used when attribute 1 gave no drawable.
            boolean buttonDrawableLoaded = false;
            if (typedArray.hasValue(1)) {
                int resourceId = typedArray.getResourceId(1, 0);
                if (resourceId != 0) {
                    try {
                        view.setButtonDrawable(DrawableUtils.getDrawable(view.getContext(), resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException unused) {
                    }
                }
            }
            if (!buttonDrawableLoaded && typedArray.hasValue(0)) {
                int resourceId2 = typedArray.getResourceId(0, 0);
                if (resourceId2 != 0) {
                    view.setButtonDrawable(DrawableUtils.getDrawable(view.getContext(), resourceId2));
                }
            }
            if (typedArray.hasValue(2)) {
                view.setButtonTintList(obtain.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // A stored value of -1 is the default when attribute 3 has no int, and null is
                // passed as the fallback mode.
                view.setButtonTintMode(TintModeParser.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally returns the attributes even when loading a drawable throws.
            obtain.recycle();
        }
    }
}
