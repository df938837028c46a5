/*
 * Forwards both constructor arguments unchanged to FragmentHolderBase, adding no members.
 */
package unnamed

class FragmentHolder(fragment: androidx.fragment.app.e, tag: String) : FragmentHolderBase(fragment, tag)
