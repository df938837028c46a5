package com.talletix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** The Next button of a paged sheet: moves one page on, staying on the last page. */
class NextPageClickListener(private val pager: ViewPager2, private val adapter: RecyclerView.Adapter<*>) : View.OnClickListener {
    override fun onClick(view: View) {
        if (pager.currentItem < adapter.itemCount - 1) {
            pager.currentItem = pager.currentItem + 1
        }
    }
}
