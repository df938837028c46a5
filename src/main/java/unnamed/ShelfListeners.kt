package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import com.talletix.CategoryShelfFragment
import com.talletix.ShelvesAdapter
import com.talletix.models.InfoBannerModel
import com.talletix.models.ShelfCellModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.ShelfState

/** Home banner: remembers a dismissed banner for the current library. */
class BannerCallback(private val fragment: CategoryShelfFragment) {
    fun onDismiss(banner: InfoBannerModel) {
        fragment.headerProvider = null
        val domainId = AuthService.getInstance().user?.currentIdentity?.domainId ?: return
        SharedPrefUtils.addDismissedBanner(domainId, banner.bannerId)
    }
}

/** Close button of the home banner. */
class BannerDismissListener(private val listener: BannerCallback?, private val banner: InfoBannerModel, private val bannerView: View?) : View.OnClickListener {
    override fun onClick(view: View) {
        banner.isDismissed = true
        bannerView?.visibility = View.GONE
        listener?.onDismiss(banner)
    }
}

/** Kind 3: opens the banner's call-to-action link in the browser. */
class ClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val url = (target as InfoBannerModel).callToActionUrl ?: return
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}

/** "See more" of a shelf row (kind 3): opens the shelf through the fragment. */
class SeeMoreClickListener(private val kind: Int, private val shelf: ShelfCellModel, private val adapter: ShelvesAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.fragment.onShelfClicked(shelf)
    }
}

/** Header row callbacks of the shelves list (held by the adapter). */
class ShelfHeaderCallback(val fragment: CategoryShelfFragment)

/** The term title of the shelf screen goes to the toolbar. */
class ViewStateObserver(private val fragment: CategoryShelfFragment, private val kind: Int) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.updateToolbarTitle(value)
    }
}

/** Load state of the shelves: binds the first page or the next ones, or shows the error. */
class LoadingStateObserver(private val fragment: CategoryShelfFragment) : Observer<ShelfState> {
    override fun onChanged(value: ShelfState) {
        when (value) {
            ShelfState.INITIAL_LOAD -> fragment.loadCategoryShelves()
            ShelfState.NEXT_SHELVES_LOAD -> fragment.bindShelves()
            ShelfState.ERROR, ShelfState.API_ERROR, ShelfState.NO_ITEM_FOUND_ERROR, ShelfState.GET_SHELVES_CATEGORY_ERROR ->
                fragment.showError(fragment.getViewModel().getTitle().ifEmpty { fragment.getString(com.talletix.R.string.error) })
            else -> {}
        }
    }
}

/** A shelf got its next page of videos: its row is redrawn. */
class ShelvesObserver(private val fragment: CategoryShelfFragment) : Observer<ShelfCellModel> {
    override fun onChanged(value: ShelfCellModel) {
        value.isLoading = false
        val adapter = fragment.adapter ?: return
        val index = adapter.shelves.indexOf(value)
        if (index >= 0) adapter.notifyItemChanged(index + 1)
    }
}

/** The personal shelves changed: the list takes the view model's shelves again. */
class ShelfMetaObserver(private val fragment: CategoryShelfFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val adapter = fragment.adapter ?: return
        if (!value) return
        adapter.shelves = ArrayList(fragment.getViewModel().getCells())
        adapter.notifyDataSetChanged()
    }
}

/** Shelves whose videos got progress are redrawn. */
class ShelfModelObserver(private val fragment: CategoryShelfFragment) : Observer<List<String>> {
    override fun onChanged(value: List<String>) {
        val adapter = fragment.adapter ?: return
        adapter.shelves.forEachIndexed { index, cell ->
            if (cell.shelfModel.shelfId in value) adapter.notifyItemChanged(index + 1)
        }
    }
}
