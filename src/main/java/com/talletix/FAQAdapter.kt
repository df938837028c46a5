/*
 * Builds the expandable question-and-answer rows of a RecyclerView from a list of
 * OnboardingViewModel.FAQContent, showing an answer only while that item's expanded flag is set.
 * The adapter tracks at most one open row at a time in expandedRow and rowExpanded. Row taps, taps
 * on answer text, and the public expandRow and collapseRow methods all update that pair together
 * with the items' flags, then call notifyItemChanged so onBindViewHolder redraws the row. Expands
 * and collapses are logged as onboarding analytics events tagged with the label passed to the
 * constructor.
 */
package com.talletix

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent

class FAQAdapter(label: String) : RecyclerView.Adapter<FAQAdapter.ViewHolder>() {

    /**
     * Sentinel meaning no row is open; collapseRow and expandRow ignore any negative index, so
     * passing this value is a no-op.
     */
    private val noRowIndex: Int = -1
    private val label = label

    /**
     * expandedRow and rowExpanded must change together: rowExpanded is true exactly when
     * expandedRow holds a real position.
     */
    private var expandedRow = noRowIndex
    private var rowExpanded: Boolean = false

    /**
     * Holds the list reference passed to updateFaqList, so the adapter and its caller flip
     * expanded flags on the same FAQContent objects.
     */
    private var faqList: List<OnboardingViewModel.FAQContent> = emptyList()

    /**
     * Clears the flag and redraws the row but leaves expandedRow untouched, so callers that close
     * the tracked row must reset it themselves.
     */
    fun collapseRow(rowIndex: Int) {
        if (rowIndex < 0) {
            return
        }

        // reduce the row from expanded state to collapsed state
        faqList[rowIndex].expanded = false
        notifyItemChanged(rowIndex)
        FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "reduce_row", label))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (!faqList.isNullOrEmpty() && position < faqList.size) {
            val faqInfo = faqList[position]
            holder.titleView.text = faqInfo.title
            holder.answerView.text = faqInfo.answer

            if (faqInfo.expanded) {
                holder.answerContainer.visibility = View.VISIBLE
                holder.iconView.setImageResource(R.drawable.ic_down_chevron)
                // This runs on every bind of an open row, including rebinds after scrolling, so
                // expand_row can be logged more than once per expansion.
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "expand_row", label))
            } else {
                holder.answerContainer.visibility = View.GONE
                holder.iconView.setImageResource(R.drawable.ic_right_chevron)
            }

            // Example: row 2 is open and row 5 is tapped, so row 5 flips to expanded,
            // collapseRow(2) closes the old row, and expandedRow becomes 5. Tapping row 5 again
            // flips it back, collapseRow(5) leaves it false, and tracking resets to noRowIndex.
            holder.toggleRow.setOnClickListener {
                faqInfo.expanded = !faqInfo.expanded

                // expand: expand row and cache the expanded row index
                // collapse: collapse row and set cached index to noRowIndex flag
                if (rowExpanded) {
                    collapseRow(expandedRow)
                }
                if (expandedRow == position) {
                    rowExpanded = false
                    expandedRow = noRowIndex
                } else {
                    rowExpanded = true
                    expandedRow = position
                }

                notifyItemChanged(position)
            }

            holder.answerView.isClickable = true
            holder.answerView.linksClickable = true
            holder.answerView.movementMethod = LinkMovementMethod.getInstance()
            // Returning false lets the TextView still pass the touch to LinkMovementMethod. A tap
            // on a link therefore collapses the open row first, and then the link's span may
            // expand another row.
            holder.answerView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // collapse if answer container is tapped
                    collapseRow(expandedRow)
                    rowExpanded = false
                    expandedRow = noRowIndex
                }
                false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.view_row_faq, parent, false)
        return ViewHolder(view)
    }

    /**
     * Unlike a row tap, this opens the row without closing a row that is already open; the link
     * handlers call collapseRow separately for that.
     */
    fun expandRow(rowIndex: Int) {
        if (rowIndex < 0) {
            return
        }
        // expand row and cache the expanded row index
        faqList[rowIndex].expanded = true

        rowExpanded = true
        expandedRow = rowIndex
        notifyItemChanged(rowIndex)
    }

    /**
     * Does not notify the adapter, so it must be called before the adapter is attached or followed
     * by a manual refresh.
     */
    fun updateFaqList(faqList: List<OnboardingViewModel.FAQContent>) {
        this.faqList = faqList
    }

    override fun getItemCount(): Int {
        return if (!faqList.isNullOrEmpty()) faqList.size else 0
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var cardView: CardView = view.findViewById(R.id.cardView)

        var toggleRow: RelativeLayout = view.findViewById(R.id.frToggleRow)

        var titleView: TextView = view.findViewById(R.id.txt_title)

        var iconView: ImageView = view.findViewById(R.id.img_status)

        var answerContainer: RelativeLayout = view.findViewById(R.id.containerAnswer)

        var answerView: TextView = view.findViewById(R.id.txt_answer)

        private val rootView = view

    }
}
