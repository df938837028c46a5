/*
 * Moves the root tab bar activity's NavController to shelf screens with the shared
 * BaseCoordinator.navOptions(). Two methods pass generated direction objects. The other two pass
 * an action id plus a Bundle carrying termId. Each method does nothing when
 * getRootTabbarActivity() returns null.
 */
package unnamed

import android.os.Bundle
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.utils.IdType
import com.talletix.coordinators.BaseCoordinator

public class NavigationActions : BaseCoordinator() {

    public fun openTitleShelf(name: String, type: String, shelfNameTitle : IdType) {
        val fragmentWantsToOpen =
            NavigateToTermCommand(name, type, shelfNameTitle)

        // The ?. chain skips navigation when there is no activity or no NavController.
        TalletixApplication.Accessors.getRootTabbarActivity()?.getNavController()
            ?.navigate(fragmentWantsToOpen , BaseCoordinator.navOptions())
    }

    public fun openShelfById(id: Int) {
        val myProductId =
            GlobalToMovieDetailDirections(id)

        TalletixApplication.Accessors.getRootTabbarActivity()?.getNavController()
            ?.navigate(myProductId , BaseCoordinator.navOptions())
    }

    public fun openCategoryShelf(id: Int) {
        val options: HashMap<String, Int> =
            hashMapOf("termId" to id)

        val activity: RootTabbarActivity? = TalletixApplication.Accessors.getRootTabbarActivity()
        // A null activity means nothing is navigated.
        if (activity != null) {
            val navController = activity.getNavController()
            val navOptions = BaseCoordinator.navOptions()
            val bundle = Bundle()
            // The map was just built with termId, so this branch always runs and the cast holds
            // for the Int value.
            if (options.containsKey("termId")) {
                bundle.putInt("termId", options["termId"] as Int)
            }
            navController.navigate(
                R.id.action_global_to_category_shelf,
                bundle,
                navOptions
            )
        }
    }

    public companion object {
        @JvmStatic
        public fun openTermShelves(term: TermModel) {
            val termId = term.getTermId()

            // The map is typed to Any, so the type getTermId() returns is not checked here.
            val options: HashMap<String, Any> = hashMapOf("termId" to termId, )

            val activity: RootTabbarActivity? = TalletixApplication.Accessors.getRootTabbarActivity()
            if (activity != null) {
                val navController = activity.getNavController()
                val navOptions = BaseCoordinator.navOptions()
                val bundle = Bundle()
                if (options.containsKey("termId")) {
                    // The as Int cast throws unless getTermId() gave an Int.
                    bundle.putInt("termId", options["termId"] as Int)
                }
                navController.navigate(
                    R.id.action_global_to_browse_shelves,
                    bundle,
                    navOptions
                )
            }
        }
    }
}
