/*
 * Shows the user's memberships in a list and lets the user pick one. On view creation it gets the
 * activity-scoped MoreViewModel and AuthInstituteViewModel, resets their auth and membership
 * states, and sets up the add button and the list. It then observes membershipState and loads the
 * user model on the IO dispatcher. selectMembership either switches to an already active identity
 * of the chosen domain or fetches that domain's info. Both of those run in the view model's scope.
 */
package com.talletix.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.view.WrapContentLinearLayoutManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.talletix.models.IdentityModel
import com.talletix.utils.AuthenticationState
import org.openapitools.kapi.models.MembershipDto
import unnamed.ActionClickListener3
import unnamed.RequestState
import unnamed.ResultObserver
import unnamed.RootTabFragment
import unnamed.StatusBarHelper

class MembershipsFragment : RootTabFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: MoreViewModel
    lateinit var authViewModel: AuthInstituteViewModel

    lateinit var progressBar: ProgressBar
    lateinit var rvLibraries: RecyclerView
    var membershipAdapter: MembershipAdapter? = null
    var selectedIndex: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        StatusBarHelper.setLightStatusBar(requireActivity().window, false)

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[MoreViewModel::class.java]
        authViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[AuthInstituteViewModel::class.java]

        // Both states are reset before anything observes them, so a stale state from an earlier
        // visit is not replayed when this screen opens.
        authViewModel.authState.value = AuthenticationState.NONE
        viewModel.membershipState.value = RequestState.IDLE
        val view = inflater.inflate(R.layout.fragment_memberships, container, false)
        progressBar = view.findViewById(R.id.pb_loader)
        val tvAddLibrary = view.findViewById<Button>(R.id.tv_user_add_library)
        tvAddLibrary.setOnClickListener(ActionClickListener3(this, 5))
        rvLibraries = view.findViewById(R.id.rv_libraries)
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip relayout of itself.
        rvLibraries.setHasFixedSize(true)
        val layoutManager = WrapContentLinearLayoutManager(requireActivity())
        rvLibraries.layoutManager = layoutManager
        rvLibraries.itemAnimator = DefaultItemAnimator()

        viewModel.membershipState.observe(viewLifecycleOwner, ResultObserver(this, 0))

        // Runs in the view model's scope on the IO dispatcher, so loading happens off the main
        // thread and is not tied to this fragment's view lifetime.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            getUserModel(viewModel)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.membershipState.removeObservers(this)
        authViewModel.authState.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as RootTabbarActivity).setToolbarState(
            resources.getString(R.string.memberships), true
        )
    }

    /**
     * Scans the user's identity list in order for the first identity of the same domain whose
     * status is active and switches to it. If nothing matches, it requests the domain's info
     * instead. For example, with domainId 7 and a list holding domain 3 active and domain 7
     * active, the domain-7 identity is switched to. If that entry were not active, getDomainInfo
     * would be called with 7.
     */
    fun selectMembership(identity: IdentityModel) {
        viewModel.run {
            val domainId = identity.domainId
            // Reuse an already active identity of that domain, otherwise switch domain
            if (user?.identityList != null) {
                val count = user?.identityList?.size!!
                for (index in 0 until count) {
                    val candidate = user?.identityList?.get(index)
                    // A null entry yields domain 0 but a null status, so it can never match
                    // regardless of domainId.
                    if ((candidate?.domainId ?: 0) == domainId && candidate?.status == MembershipDto.Status.active) {
                        val activeIdentity = candidate!!
                        viewModelScope.launch(Dispatchers.IO) {
                            switchMembership(activeIdentity, this@run)
                        }
                        // Returning here stops the scan at the first match and skips the
                        // domain-info request below.
                        return
                    }
                }
            }
            // Reached when the user or its identity list is null, or when no active identity of
            // that domain exists.
            viewModelScope.launch(Dispatchers.IO) {
                getDomainInfo(this@run, domainId)
            }
        }
    }
}
