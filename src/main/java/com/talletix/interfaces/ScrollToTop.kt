/*
 * Declares a single callback for scrolling a view back to its top.
 */
package com.talletix.interfaces

interface ScrollToTop {
    fun scrollToTop()
}
