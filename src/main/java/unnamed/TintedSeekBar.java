/*
 * A SeekBar that draws tick marks through a SeekBarHelper. The constructor applies tinting, then
 * has the helper load attributes using the seekBarStyle default style. The overrides forward
 * drawable-state changes, state jumps and drawing to the helper's tick-mark drawable. The tick
 * marks are drawn after the bar itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.talletix.R;

public class TintedSeekBar extends SeekBar {
    public final SeekBarHelper helper;

    public TintedSeekBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TintedSeekBar(Context context, AttributeSet attributeSet, int i) {
        // R.attr.seekBarStyle is used as the default style here and for the helper, whatever the
        // third argument holds.
        super(context, attributeSet, R.attr.seekBarStyle);
        TintUtils.apply(this, getContext());
        SeekBarHelper seekBarHelper = new SeekBarHelper(this);
        this.helper = seekBarHelper;
        seekBarHelper.loadFromAttributes(attributeSet, R.attr.seekBarStyle);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarHelper helper = this.helper;
        View view = helper.view;
        Drawable tickMark = helper.tickMark;
        // Invalidation happens only when setState reports that the tick mark's appearance changed.
        if (tickMark != null && tickMark.isStateful() && tickMark.setState(view.getDrawableState())) {
            view.invalidateDrawable(tickMark);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable tickMark = helper.tickMark;
        if (tickMark != null) {
            // Skips any running state-change animation so the tick mark shows its final state at
            // once.
            tickMark.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing after super places the tick marks on top of the track and thumb.
        helper.drawTickMarks(canvas);
    }
}
