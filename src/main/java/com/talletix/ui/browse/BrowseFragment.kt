/*
 * Shows the browse categories in a RecyclerView backed by a BrowseViewModel shared at activity
 * scope. onCreateView reuses the cached terms when they match the current identity and kids mode,
 * and otherwise resets state and fetches the list on the IO dispatcher. State changes are observed
 * through ShelfStateObserver. onViewCreated then consumes a pending shelf-group deep link from
 * preferences by fetching that category's info.
 */
package com.talletix.ui.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.TermAdapter
import com.talletix.models.TokenModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.BrowseState
import unnamed.Reloadable
import unnamed.RootTabFragment
import unnamed.ScrollRunnable
import unnamed.ShelfStateObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrowseFragment : RootTabFragment(), Reloadable {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: BrowseViewModel
    lateinit var recyclerView: RecyclerView
    lateinit var pbLoader: ProgressBar

    /**
     * The guard skips scrolling when reload arrives before onCreateView has set recyclerView.
     */
    override fun reload() {
        if (this::recyclerView.isInitialized) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_browse, container, false)

        // Activity scope returns the same view model, and with it the cached terms, each time this
        // view is rebuilt.
        val provider = ViewModelProvider(requireActivity(), viewModelFactory)
        viewModel = provider[BrowseViewModel::class.java]

        // Reset before observing so the first value delivered is NONE, not a state left from an
        // earlier view.
        viewModel.state.value = BrowseState.NONE
            viewModel.state.observe(viewLifecycleOwner, ShelfStateObserver(this))

        recyclerView = view.findViewById(R.id.rv_browse_category)!!
        pbLoader = view!!.findViewById(R.id.pb_loader)!!

        val viewManager = LinearLayoutManager(context)
        recyclerView.layoutManager = viewManager

        // All three must hold: terms exist, lastDomainUpdate equals identityId2 as a Long, and the
        // kids mode flag matches; terms loaded for identity 12 are refetched after a switch to
        // identity 15.
        if (viewModel.terms.isNotEmpty()
            && (viewModel.lastDomainUpdate == AuthService.getInstance().identityId2.toLong())
            && viewModel.isKidsModeOn == TokenModel.getIsKidsModeOn()) {

            // Clicks reach viewModel.onTermClicked through CategoryClickFunction.
            val categoryAdapter = TermAdapter(viewModel.terms, CategoryClickFunction(1, this, BrowseFragment::class.java, "categoryClicked", "categoryClicked(Lcom/talletix/models/TermModel;)V", 0))
            recyclerView.adapter = categoryAdapter
            recyclerView.adapter!!.notifyDataSetChanged()
            recyclerView.postDelayed(ScrollRunnable(this, 1), 500)
        } else {
//          Categories are missing or were loaded for another user or kids mode
            viewModel.state.value = BrowseState.NONE
            val shelfViewModel = viewModel
            // The fetch runs on the IO dispatcher in the activity-scoped viewModelScope, so
            // destroying this view does not cancel it.
            shelfViewModel.viewModelScope.launch(Dispatchers.IO) {
                shelfViewModel.getCategoryList()
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bta = activity as RootTabbarActivity?
        bta!!.setToolbarState("", true)

        SharedPrefUtils.getInstance()
        val debugPrefs = SharedPrefUtils.currentStatusPrefs
        val isComingFromDeepLink = debugPrefs.getBoolean("IS_COMING_FROM_DEEP_LINK", false)
        SharedPrefUtils.getInstance()
        val resourceType = debugPrefs.getString("RESOURCE_TYPE_DEEP_LINK", null)

        if (isComingFromDeepLink && resourceType == "shelfgroupScreen") {
            SharedPrefUtils.getInstance()
            // toIntOrNull yields null if the stored id is not numeric.
            val storedId = debugPrefs.getString("ID_FROM_DEEP_LINK", null)
            val resourceID = storedId?.toIntOrNull()
            // A stored id that is not numeric is cleared so the link is not kept forever.
            if (storedId != null && resourceID == null) clearDeepLinkState()
            if (resourceID != null) {
                // Cleared before the fetch is launched, so a stored id such as 42 is consumed once
                // and then passed to getCategoryInfo.
                clearDeepLinkState()
                val shelfViewModel = viewModel
                shelfViewModel.viewModelScope.launch(Dispatchers.IO) {
                    shelfViewModel.getCategoryInfo(resourceID)
                }
            }
        }
    }
}
