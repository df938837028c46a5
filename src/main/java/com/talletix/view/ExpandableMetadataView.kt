/*
 * Shows a video's description and its taxonomy lines in one view with two tabs, swapping which
 * TextView is visible. setVideoData fills both texts, reapplies the selected tab through showTab,
 * and posts checkEllipsis so the More button is judged again after the new text is laid out.
 * isEllipsized backs both checks by reading the description's text layout. The More button lifts
 * the line limit and hides itself. Tab selection and global layout events go to listener objects
 * that are handed this view.
 */
package com.talletix.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.talletix.R
import com.talletix.models.TermModel
import com.talletix.models.VideoModel
import unnamed.ExpandableMetadataLayoutListener
import unnamed.MetadataTabListener

/**
 * Video metadata on the detail screen: an "About" tab (the description, collapsed with a "More"
 * button when long) and a "Details" tab (cast, filmmakers, languages, subjects, supplier).
 */
class ExpandableMetadataView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @JvmField
    val contentLayout: FrameLayout
    private val tabs: TabLayout
    private val descriptionView: TextView
    private val detailsView: TextView
    private val moreButton: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_expandable_metadata, this, true)
        tabs = findViewById(R.id.metadata_tabs)
        contentLayout = findViewById(R.id.metadata_content)
        descriptionView = findViewById(R.id.metadata_description)
        detailsView = findViewById(R.id.metadata_details)
        moreButton = findViewById(R.id.metadata_more)
        tabs.addTab(tabs.newTab().setText(R.string.metadata_tab_about))
        tabs.addTab(tabs.newTab().setText(R.string.metadata_tab_details))
        // The listener is added after both tabs, so it does not hear the selection of tab 0 that
        // TabLayout makes when the first tab is added.
        tabs.addOnTabSelectedListener(MetadataTabListener(this))
        moreButton.setOnClickListener {
            descriptionView.maxLines = Int.MAX_VALUE
            moreButton.visibility = View.GONE
        }
        contentLayout.viewTreeObserver.addOnGlobalLayoutListener(ExpandableMetadataLayoutListener(this))
    }

    fun setVideoData(video: VideoModel) {
        descriptionView.text = Html.fromHtml(video.descriptionHtml ?: "", Html.FROM_HTML_MODE_LEGACY).toString().trim()
        // Reading taxonomies before it is set throws UninitializedPropertyAccessException; that
        // case becomes null, and the Details text ends up empty.
        val taxonomies = try { video.taxonomies } catch (e: UninitializedPropertyAccessException) { null }
        val lines = ArrayList<String>()
        // A label gets a line only for a non-empty list, with the names joined by ", ", e.g. cast
        // ["A", "B"] formats R.string.metadata_cast with "A, B".
        fun add(label: Int, terms: List<TermModel>?) {
            if (!terms.isNullOrEmpty()) lines.add(context.getString(label, terms.joinToString(", ") { it.name }))
        }
        if (taxonomies != null) {
            add(R.string.metadata_cast, taxonomies.cast)
            add(R.string.metadata_filmmakers, taxonomies.filmmakers)
            add(R.string.metadata_languages, taxonomies.languages)
            add(R.string.metadata_subjects, taxonomies.subjects)
            // The single supplier is wrapped in a list to reuse add; any exception thrown while
            // reading it gives null, and then no supplier line.
            add(R.string.metadata_supplier, runCatching { listOf(taxonomies.supplier) }.getOrNull())
        }
        detailsView.text = lines.joinToString("\n")
        // selectedTabPosition is -1 when no tab is selected; coerceAtLeast(0) turns that into the
        // About tab.
        showTab(tabs.selectedTabPosition.coerceAtLeast(0))
        // At this point descriptionView.layout may still belong to the previous text, so the
        // ellipsis check runs again later from the UI thread's queue.
        contentLayout.post { checkEllipsis() }
    }

    /** Tab 0 shows the description, tab 1 the details. */
    fun showTab(position: Int) {
        val about = position == 0
        descriptionView.visibility = if (about) View.VISIBLE else View.GONE
        detailsView.visibility = if (about) View.GONE else View.VISIBLE
        moreButton.visibility = if (about && isEllipsized()) View.VISIBLE else View.GONE
    }

    /** After layout: the "More" button shows only when the description is cut. */
    fun checkEllipsis() {
        moreButton.visibility =
            if (descriptionView.visibility == View.VISIBLE && isEllipsized()) View.VISIBLE else View.GONE
    }

    private fun isEllipsized(): Boolean {
        val layout = descriptionView.layout ?: return false
        // Only the last shown line is checked: a positive ellipsis count there means text was cut
        // off; no layout or zero lines gives false.
        return layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
    }

    companion object {
        const val INIT_MARKER = 0
        const val STATIC_VALUE = 0
    }
}
