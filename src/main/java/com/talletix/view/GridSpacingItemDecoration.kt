/*
 * Sets each cell's offsets in a GridLayoutManager so horizontal gaps between neighbouring cells in
 * a row add up to spacing, while full-width cells get no side inset and every row after the first
 * gets topSpacing above it.
 */
package com.talletix.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration
/**
 * This adds the spacing between cells on the left/right and top.
 * @param spacing the spacing between the cells
 */
    (val spacing: Int, val topSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent
                .layoutManager as? GridLayoutManager ?: return

        val manager = layoutManager
        val position = parent.getChildAdapterPosition(view)
        // -1 means the view has no adapter position, so no offsets are set for it.
        if (position == -1)
            return

        val spanSize = manager.spanCount
        val spanIndex = manager.spanSizeLookup.getSpanIndex(position,
                spanSize)
        val itemSpan = manager.spanSizeLookup.getSpanSize(position)
        // A cell spanning the whole row has no neighbours, so it gets no side insets.
        if (itemSpan == spanSize) {
            rect.left = 0
            rect.right = 0
        } else {
            // With spacing 12 and 3 spans, single-span cells at indexes 0, 1 and 2 get left/right
            // of 0/8, 4/4 and 8/0, so each inner gap is 8+4 = 12 and the outer edges are 0.
            rect.left = spanIndex * spacing / spanSize
            rect.right = spacing - (spanIndex + itemSpan) * spacing / spanSize
        }
        val rowIndex = manager.spanSizeLookup.getSpanGroupIndex(position, spanSize)
        // Row 0 gets no top offset, so gaps appear only between rows.
        if (rowIndex > 0) {
            rect.top = topSpacing
        }
    }

}
