/*
 * A replacement span that sizes a glyph to the height of the surrounding text. getSize reads the
 * paint's font metrics, then reads a stored height and width from the rasterizer's table. It
 * scales the glyph so its height matches the text's ascent-to-descent span, caches the scaled
 * width and returns it. It also copies the paint's metrics into fm so the line keeps the text's
 * height.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class FontScaledSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final EmojiCharacterView rasterizer;
    public short cachedWidth = -1;
    public float scale = 1.0F;

    public FontScaledSpan(EmojiCharacterView rasterizer) {
        DrawableUtils.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt fontMetrics = this.fontMetrics;
        paint.getFontMetricsInt(fontMetrics);
        // For example, ascent -30 and descent 10 give an available height of 40.
        float availableHeight = 1.0F * Math.abs(fontMetrics.descent - fontMetrics.ascent);
        short emojiHeight = 0;
        EmojiCharacterView rasterizer = this.rasterizer;
        GlyphTable table = rasterizer.getTableBuffer();
        int offset = table.offset(14);
        if (offset != 0) {
            emojiHeight = table.bb.getShort(offset + table.pos);
        }
        // With that height of 40 and a stored height of 20, scale is 2.0.
        this.scale = availableHeight / emojiHeight;
        table = rasterizer.getTableBuffer();
        offset = table.offset(14);
        if (offset != 0) {
            table.bb.getShort(offset + table.pos);
        }

        short emojiWidth = 0;
        table = rasterizer.getTableBuffer();
        offset = table.offset(12);
        if (offset != 0) {
            emojiWidth = table.bb.getShort(offset + table.pos);
        }

        // Continuing the example, a stored width of 18 scales to 36, truncated toward zero and
        // held as a short.
        this.cachedWidth = (short) ((int) ((float) emojiWidth * this.scale));
        // The span reports the paint's own vertical metrics, so it never grows the line beyond the
        // surrounding text.
        if (fm != null) {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }

        return this.cachedWidth;
    }
}
