/*
 * Yields root first, then, for a ViewGroup, whatever NestedViewIterator yields over its
 * ViewGroupIterator.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

suspend fun SequenceScope<View>.allViews(root: View) {
    yield(root)
    if (root is ViewGroup) yieldAll(NestedViewIterator(ViewGroupIterator(root)))
}
