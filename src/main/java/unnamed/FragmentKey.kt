/*
 * Pairs a fragment with an optional tag through the base class's constructor.
 */
package unnamed

class FragmentKey(fragment: androidx.fragment.app.e, tag: String?) : FragmentTagBase(fragment, tag) {
}
