/*
 * Drives the root tab-bar activity's nav controller to get-started, login or home. Each call
 * fetches the activity again and does nothing when it or its controller is null.
 */
package unnamed

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.HomeDirections
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.LoginCoordinator
import android.os.Bundle

class MainNavigator: BaseCoordinator() {
    val navArgs = LoginCoordinator()

    companion object {
        @JvmStatic
        fun navigateToGetStarted() {
            val activity = TalletixApplication.Accessors.getRootTabbarActivity()
            // Get-started navigation passes null arguments, while login passes an empty Bundle.
            activity?.navController?.navigate(R.id.action_global_to_getStarted, null, defaultNavOptions())
        }
    }

    fun navigateToLogin() {
        val args = Bundle()
        val activity = TalletixApplication.Accessors.getRootTabbarActivity()
        activity?.navController?.navigate(R.id.action_global_to_login, args,
            defaultNavOptions()
        )
    }

    fun navigateToNavGraph() {
        val activity = TalletixApplication.Accessors.getRootTabbarActivity()
        // If the current destination id is nav_graph, navigate home with home options. Otherwise
        // reset the graph to nav_graph. In both cases updateMenuItemsEnabled runs afterwards.
        if (activity?.navController?.currentBackStackEntry?.destination?.id  == R.id.nav_graph) {
            val directions = HomeDirections.ActionGlobalToHome()
            TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(directions, homeNavOptions())
        } else {
            TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.setGraph(R.navigation.nav_graph)
        }
        TalletixApplication.Accessors.getRootTabbarActivity()?.updateMenuItemsEnabled()
    }
}
