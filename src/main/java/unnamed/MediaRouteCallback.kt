package unnamed

import com.talletix.TalletixApplication

class MediaRouteCallback(val application: TalletixApplication) : RouteManager.Callback() {
    override fun onRouteUnselected(router: RouteManager, route: RouteManager.RouteInfo, reason: Int) {
        super.onRouteUnselected(router, route, reason)
        // Progress is refreshed on route loss only while a network type is set.
        if (application.networkType != CastState.NONE) {
            AuthSession.getInstance().userModel?.refreshProgressList()
        }
    }
}
