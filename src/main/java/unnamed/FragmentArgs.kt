/*
 * Fragment-and-tag pair that adds nothing to FragmentTagBase beyond its constructor.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentArgs(fragment: Fragment, tag: String)
    : FragmentTagBase(fragment, tag)
