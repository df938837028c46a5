/*
 * Opens a category shelf, a term or a person/playlist list through the root tab-bar activity's nav
 * controller, each with the default nav options. When there is no root activity, nothing is
 * navigated.
 */
package unnamed

import android.os.Bundle
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.utils.IdType
import com.talletix.coordinators.BaseCoordinator

class NavigationHelper : BaseCoordinator() {

	fun navigateToCategoryShelf(categoryId: Int) {
		// The id is staged in a map, then copied into the Bundle as an Int under "termId".
		val args = HashMap<String, Any>().apply {
			put("termId", categoryId)
		}

		TalletixApplication.Accessors.getRootTabbarActivity()?.let {
			it.navController.navigate(
				R.id.action_global_to_category_shelf,
				Bundle().apply {
					// The key was put just above, so this check always passes.
					if (args.containsKey("termId")) {
						args["termId"]?.let { id ->
							putInt("termId", id as Int)
						}
					}
				},
				BaseCoordinator.defaultNavOptions()
			)
		}
	}

	fun navigateToTerm(termId: Int) {
		// The term and list routes pass argument objects instead of building a Bundle.
		val action = SearchToMovieDetailAction(
			termId
		)
		TalletixApplication.Accessors.getRootTabbarActivity()?.let {
			it.navController.navigate(
				action,
				BaseCoordinator.defaultNavOptions()
			)
		}
	}

	fun navigateToPersonOrPlaylist(listId: String, listName: String, type: IdType) {
		val args = VideoListDisplayArgs(
			listId,
			listName,
			type
		)
		TalletixApplication.Accessors.getRootTabbarActivity()?.let {
			it.navController.navigate(
				args,
				BaseCoordinator.defaultNavOptions()
			)
		}
	}

}
