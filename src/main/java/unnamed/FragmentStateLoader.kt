/*
 * Passes its fragment and key unchanged to StateLoaderBase; adds nothing.
 */
package unnamed

class FragmentStateLoader(fragment: androidx.fragment.app.e, key: String) :
    StateLoaderBase(fragment, key)
