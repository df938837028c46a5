package com.talletix.utils

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

import com.talletix.TalletixApplication
import com.talletix.R

/**
 * This class is used to override default url spanning and take control omitting blue text etc.
 */
open class CustomURLSpan protected constructor() : URLSpan(null as String?) {

    /**
     * This is final so subclasses keep URLSpan's click handling.
     */
    final override fun onClick(widget: View) {
        super.onClick(widget)
        event?.let { FAnalyticsTracker.logEvent(it) }
    }

    /**
     * Styling of URLSpan.
     */
    final override fun updateDrawState(paint: TextPaint) {
        // super runs first because it applies link color and underline. The next two lines then
        // replace both with plain text styling.
        super.updateDrawState(paint)
        paint.isUnderlineText = false
        paint.color = TalletixApplication.Accessors.getAppContext().getColor(R.color.default_text_color)
    }

    // onb
    private var url: String? = null
    private var event: FirebaseAnalyticsEvent? = null

    /** A link to url; a tap also logs event. */
    constructor(url: String, event: FirebaseAnalyticsEvent) : this() {
        this.url = url
        this.event = event
    }

    override fun getURL(): String? = url
}
