/*
 * Account-deletion confirmation screen backed by the activity-scoped SettingsViewModel.
 * onCreateView resets deleteState to NONE and observes it through FunctionDelegateListener
 * wrapping DeleteAccountStateHandler. It then lists the user's memberships and wires yes to launch
 * deleteAccount on the IO dispatcher and no to navigateUp. onViewCreated adjusts the toolbar and
 * window fitting for this screen.
 */
package com.talletix.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.utils.AuthService
import com.talletix.utils.SettingsState
import com.talletix.view.ExpandableMembershipView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DeleteAccountStateHandler
import unnamed.RootTabFragment
import unnamed.StatusBarHelper

class DeleteAccountFragment : RootTabFragment() {
    /**
     * Must be set before onCreateView, which reads it without a check.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: SettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val provider = ViewModelProvider(requireActivity(), viewModelFactory)
        viewModel = provider[SettingsViewModel::class.java]

        // Reset before observing so a result left in the shared view model from an earlier visit
        // is not delivered to the new observer.
        viewModel.deleteState.value = SettingsState.NONE

        viewModel.deleteState.observe(viewLifecycleOwner, FunctionDelegateListener(DeleteAccountStateHandler(this)))

        val view = inflater.inflate(R.layout.fragment_delete_account, container, false)

        // Lists the library names of the current user's identities, separated by newlines.
        view.findViewById<ExpandableMembershipView>(R.id.user_memberships).setData(
            AuthService.getInstance().user.identityList.joinToString("\n") { it.domainName }
        )

        view.findViewById<View>(R.id.btn_yes).setOnClickListener {
            // The call runs in viewModelScope rather than a fragment scope, so leaving this screen
            // does not cancel the deletion.
            viewModel.viewModelScope.launch(Dispatchers.IO) { deleteAccount(viewModel) }
        }

        // Choosing no only navigates up, and no state in the view model is changed.
        view.findViewById<View>(R.id.btn_no).setOnClickListener { (activity as RootTabbarActivity).navigateUp() }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bta = activity as RootTabbarActivity?
        val title = resources.getString(R.string.delete_account)

        // While this screen shows, the back arrow, ticket count and both cast controls are hidden.
        bta!!.showToolbarView()
        StatusBarHelper.setDecorFitsSystemWindows(bta.window, true)
        bta.setToolbarTitle(title)
        bta.toolbarBackArrow.visibility = View.GONE
        bta.toolbarTicketCount.visibility = View.GONE
        bta.castButtonContent.visibility = View.GONE
        bta.mediaRouteButton.visibility = View.GONE
    }
}
