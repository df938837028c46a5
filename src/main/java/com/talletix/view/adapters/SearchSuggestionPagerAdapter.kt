/*
 * Subclasses the ViewPager library's PagerAdapter and overrides one member.
 */
package com.talletix.view.adapters

import androidx.viewpager.widget.PagerAdapter

class SearchSuggestionPagerAdapter() : PagerAdapter() {
    override fun a(): CharSequence {
        return ""
    }
}
