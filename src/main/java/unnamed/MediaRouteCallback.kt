/*
 * After the base handling of an unselected route, refreshes the current user's progress list
 * unless the application reports no network; it does nothing when there is no user.
 */
package unnamed

import androidx.mediarouter.media.MediaRouter
import com.talletix.TalletixApplication
import com.talletix.utils.AuthService
import com.talletix.utils.DataConnectionType

class MediaRouteCallback(val application: TalletixApplication) : MediaRouter.Callback() {
    override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        super.onRouteUnselected(router, route, reason)
        if (application.getNetworkType() != DataConnectionType.NONE) {
            AuthService.getInstance().user?.refreshProgressList()
        }
    }
}
