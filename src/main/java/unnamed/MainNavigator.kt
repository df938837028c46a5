package unnamed

import com.talletix.TalletixApplication
import com.talletix.R

class MainNavigator: CommandUtils() {
    val navArgs = LoginNavigator()

    companion object {
        @JvmStatic
        fun navigateToGetStarted() {
            // A missing activity or controller makes this a no-op.
            val activity = TalletixApplication.getRootTabbarActivity()
            activity?.navController?.navigate(R.id.action_global_to_getStarted, null, CommandUtils.defaultNavOptions())
        }
    }

    fun navigateToLogin() {
        val args = BundleFactory.create()
        val activity = TalletixApplication.getRootTabbarActivity()
        activity?.navController?.navigate(R.id.action_global_to_login, args,
            CommandUtils.defaultNavOptions()
        )
    }

    fun navigateToNavGraph() {
        val activity = TalletixApplication.getRootTabbarActivity()
        // If the nav graph is already on top of the back stack, navigate to home. Otherwise
        // setGraph loads the graph afresh, replacing the back stack.
        if (activity?.navController?.backStack?.lastEntry()?.destination?.id  == R.id.nav) {
            val directions = HomeDirections()
            TalletixApplication.getRootTabbarActivity()?.navController?.navigate(directions, CommandUtils.homeNavOptions())
        } else {
            TalletixApplication.getRootTabbarActivity()?.navController?.setGraph(R.navigation.nav_graph)
        }
        // Menu items are refreshed on both paths.
        TalletixApplication.getRootTabbarActivity()?.updateMenuItemsEnabled()
    }
}
