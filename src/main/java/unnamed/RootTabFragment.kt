/*
 * Base fragment for the root tab bar screens. On view creation it shows the activity's bottom
 * navigation for logged-in users and hides it otherwise. On resume it sets the activity title from
 * the current navigation destination's label. A static helper resets the deep-link preferences.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService

open class RootTabFragment : Fragment(), Injectable {
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        AuthService.getInstance()
        if (AuthService.isLoggedIn()) {
            (activity as RootTabbarActivity).bottomNav.visibility = View.VISIBLE
            return v
        }
        (activity as RootTabbarActivity).hideBottomNav()
        return v
    }

    override fun onResume() {
        super.onResume()
        // Any failure in this block, including a different host activity, is caught and leaves the
        // title unchanged.
        try {
            val currentActivity: Activity = requireActivity()
            val destination = (activity as RootTabbarActivity).navController.currentDestination
            // A destination without a label leaves the title as it was.
            destination?.label?.let { currentActivity.title = it.toString() }
        } catch (ex: Throwable) {
        }
    }

    companion object {
       
        @JvmStatic
        fun clearDeepLinkState() {
            SharedPrefUtils.getInstance()
            SharedPrefUtils.setComingFromDeepLink(false)
            SharedPrefUtils.setResourceTypeDeepLink(null)
            // apply() writes the null ID asynchronously.
            SharedPrefUtils.currentStatusPrefs.edit().putString("ID_FROM_DEEP_LINK", null).apply()
        }
    }
}
