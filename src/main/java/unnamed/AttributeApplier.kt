/*
 * Declares one callback that applies attributes from an AttributeSet, given a context and a float
 * value.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet

interface AttributeApplier {
    fun applyAttributes(ctx: Context, attrs: AttributeSet, value: Float)
}
