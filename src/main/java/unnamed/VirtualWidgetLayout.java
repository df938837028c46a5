/*
 * Layout-helper widget that keeps padding, measured size and a measurer for its child widgets.
 * markWidgetsForMeasure flags every present child for measuring. measureChild fills one reusable
 * request with size modes and sizes, then passes it to the measurer. Afterwards it copies the
 * width, height and baseline found in that same request onto the child. measure is empty here so
 * that subclasses can override it.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public class VirtualWidgetLayout extends HelperWidgetBase {
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingStart;
    public int paddingEnd;
    public boolean needsSolverCall;
    public int measuredWidth;
    public int measuredHeight;
    /**
     * One Request is reused for every measureChild call, so each call overwrites the previous
     * one's inputs and results.
     */
    public final MeasureSupport.Request layoutResult;
    /**
     * Null until set, or until measureChild copies it from the parent.
     */
    public MeasureSupport.Measurer measurer;

    public VirtualWidgetLayout() {
        this.paddingTop = 0;
        this.paddingBottom = 0;
        this.paddingLeft = 0;
        this.paddingRight = 0;
        this.paddingStart = 0;
        this.paddingEnd = 0;
        this.needsSolverCall = false;
        this.measuredWidth = 0;
        this.measuredHeight = 0;
        this.layoutResult = new MeasureSupport.Request();
        this.measurer = null;
    }

    @Override
    public final void markWidgetsForMeasure() {
        // Only the first widgetCount slots are scanned, and null slots are skipped.
        for (int i = 0; i < this.widgetCount; i++) {
            ConstraintAnchor constraintAnchor = this.widgets[i];
            if (constraintAnchor != null) {
                constraintAnchor.needsMeasure = true;
            }
        }
    }

    public void measure(int i, int i2, int i3, int i4) {
    }

    public final void measureChild(ConstraintAnchor constraintAnchor, ConstraintAnchor.SizeMode horizontalMode, int i, ConstraintAnchor.SizeMode verticalMode, int i2) {
        // Take the measurer from the nearest parent that has one.
        MeasureSupport.Measurer currentMeasurer = this.measurer;
        while (currentMeasurer == null) {
            WidgetParent parentWidget = this.parent;
            if (parentWidget == null) {
                break;
            }
            this.measurer = ((ConstraintWidget) parentWidget).measurer;
            currentMeasurer = this.measurer;
        }
        // The modes and sizes go into the shared request before the measurer is called.
        MeasureSupport.Request request = this.layoutResult;
        request.horizontalMode = horizontalMode;
        request.verticalMode = verticalMode;
        request.horizontalSize = i;
        request.verticalSize = i2;
        ((ConstraintLayout.b) currentMeasurer).b(constraintAnchor, request);
        // Results are read back from the same layoutResult object that was passed to the measurer.
        constraintAnchor.setWidth(this.layoutResult.resultWidth);
        constraintAnchor.setHeight(this.layoutResult.resultHeight);
        constraintAnchor.hasBaseline = this.layoutResult.resultHasBaseline;
        constraintAnchor.setBaseline(this.layoutResult.resultBaseline);
    }
}
