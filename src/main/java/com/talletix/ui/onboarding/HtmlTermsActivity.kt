/*
 * A single activity builds its view in code, with no layout file: a padded TextView inside a
 * ScrollView. The string resource id comes from an int extra, and startHtmlTermsActivity is the
 * helper that sets that extra.
 */
package com.talletix.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talletix.R

/**
 * Shows one of the app's HTML texts (terms of use, privacy policy), named by its string resource.
 */
class HtmlTermsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this).apply {
            // Converts 16 dp to pixels and truncates the result. For example, density 2.625 gives
            // 42 px and density 1.5 gives 24 px.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setTextColor(getColor(R.color.text_primary))
            // Without the extra, the terms string is shown. Legacy mode separates block elements
            // with blank lines.
            text = Html.fromHtml(getString(intent.getIntExtra(EXTRA_TEXT_RES, R.string.terms)), Html.FROM_HTML_MODE_LEGACY)
        }
        setContentView(ScrollView(this).apply { addView(text) })
    }

    companion object {
        const val EXTRA_TEXT_RES = "text_res"

        /**
         * textRes must be a string resource id, because onCreate passes it straight to getString.
         */
        fun startHtmlTermsActivity(textRes: Int, context: Context) {
            context.startActivity(Intent(context, HtmlTermsActivity::class.java).putExtra(EXTRA_TEXT_RES, textRes))
        }
    }
}
