package com.talletix.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.view.ExpandableMembershipView
import unnamed.AuthSession
import unnamed.ClickListener
import unnamed.CollectionUtils3
import unnamed.DeleteClickListener
import unnamed.MembershipState
import unnamed.MembershipStateHandler
import unnamed.MappingFunction2
import unnamed.RootTabFragment
import unnamed.StatefulCallbackViewModel

class DeleteAccountFragment : RootTabFragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: StatefulCallbackViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Activity-scoped, so the membership state outlives this fragment's view.
        val provider = ViewModelProvider(requireActivity(), viewModelFactory)
        viewModel = provider[StatefulCallbackViewModel::class.java]

        // Reset to NONE before observing, so the new observer does not first receive an earlier
        // outcome.
        viewModel.state.value = MembershipState.NONE

        viewModel.state.observe(viewLifecycleOwner, FunctionDelegateListener(MembershipStateHandler(this)))

        val view = inflater.inflate(R.layout.fragment_delete_account, container, false)

        // Lists the current user's identities, each mapped by MappingFunction2 and separated by
        // newlines.
        view.findViewById<ExpandableMembershipView>(R.id.user_memberships).setData(
            CollectionUtils3.joinToString(AuthSession.getInstance().currentUser.identityList, "\n", null,
            null, MappingFunction2(1), 30)
        )

        view.findViewById<View>(R.id.btn_yes).setOnClickListener(DeleteClickListener(this, 1))

        view.findViewById<View>(R.id.btn_no).setOnClickListener(ClickListener(this, 0))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bta = activity as RootTabbarActivity?
        val title = resources.getString(R.string.delete_account)

        // While this screen shows, the activity is set to logged out, and the back arrow, ticket
        // count and both cast controls are hidden.
        bta!!.setLoggedIn(false)
        bta.applyToolbarLayout(true)
        bta.applyStatusBarStyle(true)
        bta.setToolbarTitle(title)
        bta.toolbarBackArrow.visibility = View.GONE
        bta.toolbarTicketCount.visibility = View.GONE
        bta.castButtonContent.visibility = View.GONE
        bta.mediaRouteButton.visibility = View.GONE
    }
}
