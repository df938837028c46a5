package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** The Previous button of a paged sheet: moves one page back, staying on the first page. */
class FragmentClickListener(private val pager: ViewPager2, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (pager.currentItem > 0) {
            pager.currentItem = pager.currentItem - 1
        }
    }
}
