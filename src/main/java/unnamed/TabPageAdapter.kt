/*
 * Public adapter that passes its fragment and message straight to hr5.
 */
package unnamed

import androidx.fragment.app.Fragment

public class TabPageAdapter(
    fragment: Fragment,
    message: String
) : hr5(fragment, message)
