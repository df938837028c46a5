package com.talletix.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The user's memberships on the delete-account screen: a header line that shows how many there
 * are and, when tapped, expands to or collapses from the full list.
 */
class ExpandableMembershipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val header = TextView(context)
    private val content = TextView(context)
    private var lines = 0

    init {
        orientation = VERTICAL
        addView(header)
        addView(content)
        content.visibility = GONE
        header.setOnClickListener {
            content.visibility = if (content.visibility == VISIBLE) GONE else VISIBLE
            updateHeader()
        }
    }

    /** Sets the memberships, one per line. */
    fun setData(text: String) {
        content.text = text
        lines = if (text.isEmpty()) 0 else text.split("\n").size
        updateHeader()
    }

    private fun updateHeader() {
        val arrow = if (content.visibility == VISIBLE) "▲" else "▼"
        header.text = resources.getQuantityString(com.talletix.R.plurals.memberships_count, lines, lines) + " " + arrow
    }
}
