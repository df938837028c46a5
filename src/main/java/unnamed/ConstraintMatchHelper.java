/*
 * Resolves a widget that matches its parent directly: its edges become fixed solver equalities at
 * the container bounds minus margins, and its position and size are written onto the widget. An
 * axis is handled only when the container is not WRAP_CONTENT there and the widget is MATCH_PARENT
 * there; index 0 of the behaviour arrays is horizontal and index 1 vertical.
 */
package unnamed;

public final class ConstraintMatchHelper
{
    public static void applyMatchConstraints(ConstraintWidgetContainer container, LinearSystem system, ConstraintWidget widget)
    {
        // Both resolution markers start at -1 and become 2 only for an axis resolved below.
        widget.mHorizontalResolution = -1;
        ConstraintAnchor baseline = widget.mBaseline;
        ConstraintWidget.DimensionBehaviour behaviours[] = widget.mListDimensionBehaviors;
        ConstraintAnchor bottom = widget.mBottom;
        ConstraintAnchor top = widget.mTop;
        ConstraintAnchor right = widget.mRight;
        ConstraintAnchor left = widget.mLeft;
        widget.mVerticalResolution = -1;
        ConstraintWidget.DimensionBehaviour containerBehaviours[] = container.mListDimensionBehaviors;
        ConstraintWidget.DimensionBehaviour horizontalBehaviour = containerBehaviours[0];
        ConstraintWidget.DimensionBehaviour matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        if (horizontalBehaviour != wrapContent && behaviours[0] == matchParent)
        {
            // Example: container width 500, left margin 10 and right margin 20 give start 10, end
            // 480 and width 470; a minWidth of 600 raises the width to 600 while the equalities
            // still hold 10 and 480.
            int start = left.mMargin;
            int end = container.getWidth() - right.mMargin;
            left.mSolverVariable = system.createObjectVariable(left);
            right.mSolverVariable = system.createObjectVariable(right);
            system.addEquality(left.mSolverVariable, start);
            system.addEquality(right.mSolverVariable, end);
            widget.mHorizontalResolution = 2;
            widget.mX = start;
            int width = widget.mWidth = end - start;
            int minWidth = widget.mMinWidth;
            if (width < minWidth)
            {
                widget.mWidth = minWidth;
            }
        }
        if (containerBehaviours[1] != wrapContent && behaviours[1] == matchParent)
        {
            int start = top.mMargin;
            int end = container.getHeight() - bottom.mMargin;
            top.mSolverVariable = system.createObjectVariable(top);
            bottom.mSolverVariable = system.createObjectVariable(bottom);
            system.addEquality(top.mSolverVariable, start);
            system.addEquality(bottom.mSolverVariable, end);
            // The baseline is pinned at start plus mBaselineDistance only when that distance is
            // positive or mVisibility is 8.
            if (widget.mBaselineDistance > 0 || widget.mVisibility == 8)
            {
                baseline.mSolverVariable = system.createObjectVariable(baseline);
                system.addEquality(baseline.mSolverVariable, widget.mBaselineDistance + start);
            }
            widget.mVerticalResolution = 2;
            widget.mY = start;
            int height = widget.mHeight = end - start;
            int minHeight = widget.mMinHeight;
            if (height < minHeight)
            {
                widget.mHeight = minHeight;
            }
        }
    }

    public static final boolean hasFlag(int i, int j)
    {
        // True when every bit of j is set in i: i 6 with j 2 is true, i 4 with j 6 is false, and j
        // 0 is always true.
        return (i & j) == j;
    }

    public static final boolean flags[] = new boolean[3];

}
