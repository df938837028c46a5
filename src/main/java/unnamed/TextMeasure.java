/*
 * Keeps the measured width and ascent of one string drawn with a TextPaint styled by a TextStyle,
 * and tells a weakly held Listener when that measurement goes stale. The dirty flag is set by
 * construction, by style changes and by font loading results; setText is the only method that
 * clears it, after measuring.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextMeasure {
    public boolean dirty;
    /**
     * Held weakly so this object does not keep its listener alive; every read checks get() for
     * null.
     */
    public WeakReference<Listener> listener;
    public final TextPaint paint;
    public TextStyle style;
    public float width;
    public float ascent = 0.0f;
    /**
     * A font failure always marks the text dirty and invalidates it. A successful load does so
     * only when the typeface did not come from the cache.
     */
    public final CallbackBase typefaceCallback = new CallbackBase(22) {
        @Override
        public final void onFontRetrievalFailed(int reason) {
            TextMeasure measure = TextMeasure.this;
            measure.dirty = true;
            Listener current = measure.listener.get();
            if (current != null) {
                current.onInvalidate();
            }
        }

        @Override
        public final void onFontRetrieved(Typeface typeface, boolean fromCache) {
            if (!fromCache) {
                TextMeasure measure = TextMeasure.this;
                measure.dirty = true;
                Listener current = measure.listener.get();
                if (current != null) {
                    current.onInvalidate();
                }
            }
        }
    };

    public interface Listener {
        void onInvalidate();

        boolean onStateChange(int[] iArr);

        int[] getState();
    }

    public TextMeasure(Listener listener) {
        TextPaint textPaint = new TextPaint(1);
        this.paint = textPaint;
        this.dirty = true;
        this.listener = new WeakReference<>(null);
        this.listener = new WeakReference<>(listener);
    }

    public final void applyStyle(TextStyle textStyle, Context context) {
        // The check is by identity, so passing the same TextStyle instance again does nothing,
        // even if its contents changed.
        if (this.style != textStyle) {
            this.style = textStyle;
            WeakReference<Listener> weakReference = this.listener;
            // A null style clears the field but leaves the paint and the dirty flag as they were;
            // the listener is still invalidated and given its state.
            if (textStyle != null) {
                TextPaint textPaint2 = this.paint;
                CallbackBase callbackBase = this.typefaceCallback;
                textStyle.applyMeasureState(context, textPaint2, callbackBase);
                Listener listener = weakReference.get();
                if (listener != null) {
                    // The listener's drawable state is copied into the paint before
                    // applyDrawState, so that call works with the current state.
                    textPaint2.drawableState = listener.getState();
                }
                textStyle.applyDrawState(context, textPaint2, callbackBase);
                this.dirty = true;
            }
            Listener listener2 = weakReference.get();
            if (listener2 != null) {
                listener2.onInvalidate();
                listener2.onStateChange(listener2.getState());
            }
        }
    }

    public final void setText(String str) {
        float f = 0.0f;
        // Null text gives width 0 and ascent 0. The ascent is stored as a positive number because
        // font metrics report it as negative, above the baseline.
        this.width = str == null ? 0.0f : this.paint.measureText(str, 0, str.length());
        if (str != null) {
            f = Math.abs(this.paint.getFontMetrics().ascent);
        }
        this.ascent = f;
        this.dirty = false;
    }
}
