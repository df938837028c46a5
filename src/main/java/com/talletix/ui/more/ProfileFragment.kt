/*
 * Profile screen that loads the signed-in user through the activity-scoped MoreViewModel, shows
 * their name, email and current membership, and lists every membership through IdentityAdapter.
 * Control runs through profileState: onCreateView resets it, observes it and then calls loadUser,
 * and each state the view model posts afterwards leads to binding, a dialog or navigation. Tapping
 * an active membership shows the loader and asks the view model to switch to it, while tapping any
 * other membership activates it. Pending flags in SharedPrefUtils carry work across screens and
 * are cleared once handled or after an API error.
 */
package com.talletix.ui.more

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.interfaces.ILoader
import com.talletix.models.IdentityModel
import com.talletix.models.UserModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.ui.home.BaseFragment
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.AuthenticationState
import com.talletix.utils.DialogHelper
import com.talletix.utils.ProfileState
import com.talletix.view.WrapContentLinearLayoutManager
import javax.inject.Inject
import org.openapitools.kapi.models.GetInstitutionDto
import org.openapitools.kapi.models.MembershipDto

class ProfileFragment : BaseFragment(), Injectable, ILoader {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: MoreViewModel

    /**
     * Shared with other screens of the same activity; it receives the loaded user and domain info
     * before onboarding navigation.
     */
    lateinit var authViewModel: AuthInstituteViewModel
    lateinit var pbLoader: ProgressBar
    lateinit var imgAvatar: ImageView
    lateinit var imgStatus: ImageView
    lateinit var tvUserStatus: TextView
    lateinit var tvUsername: TextView
    lateinit var tvEmail: TextView
    lateinit var tvAddLibrary: TextView
    lateinit var rvMembership: RecyclerView
    private var menuVisible: Boolean = false
    lateinit var identityAdapter: IdentityAdapter

    /**
     * Set from the bound user and passed to IdentityAdapter, so the !! there only holds once a
     * user with a uid has been bound.
     */
    private var userId: Int? = 0

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as RootTabbarActivity).apply {
            // Sets the activity toolbar title to the profile string each time the options menu is
            // created, which setHasOptionsMenu(true) in onCreateView enables.
            val txtTitle = this@ProfileFragment.resources.getString(R.string.profile)
            (this).setToolbarTitle(txtTitle, true)
        }
    }

    private fun setupRecycler(view: View) {
        rvMembership = view.findViewById(R.id.rv_identities)
        // WrapContentLinearLayoutManager is built on the activity, and the adapter is attached
        // later in bindUser once the user is loaded.
        rvMembership.setHasFixedSize(true)
        val wrapContentLayoutManager = WrapContentLinearLayoutManager(requireActivity())
        rvMembership.layoutManager = wrapContentLayoutManager
        rvMembership.itemAnimator = DefaultItemAnimator()
    }

    private fun bindViews(view: View) {
        pbLoader = view.findViewById(R.id.pb_loader)
        // The multiply filter tints the spinner grey.
        pbLoader.indeterminateDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
        imgAvatar = view.findViewById(R.id.img_avatar)
        imgStatus = view.findViewById(R.id.img_status_icon)
        tvUserStatus = view.findViewById(R.id.tv_user_status)
        tvUsername = view.findViewById(R.id.tv_full_name)
        tvEmail = view.findViewById(R.id.tv_email)
        tvAddLibrary = view.findViewById(R.id.tv_add_library)
        // Does nothing until a user has been loaded into the view model.
        tvAddLibrary.setOnClickListener { view ->
            if (viewModel.user != null) {
                showAddLibrary()
            }
        }
        setupRecycler(view)
    }


    /**
     * Used as the adapter's callback for non-active memberships and for a pending activation found
     * in bindUser.
     */
    fun activateLibrary(item: IdentityModel) {
        viewModel.activateIdentity(item)
    }

    fun navigateToOnboarding() {
        // The activity-scoped OnboardingViewModel gets the domain info before navigating, so the
        // onboarding screens find it already set.
        ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java].apply {
            domainInfo = authViewModel.domainInfo
        }
        // Public libraries go to the library card flow; every other institution type, including a
        // null domain info, goes to the education flow.
        if (viewModel.domainInfo?.institutionType == GetInstitutionDto.InstitutionType.publiclibrary) {
            (activity as RootTabbarActivity).navController.navigate(R.id.action_global_to_add_pl_card)
        } else {
            (activity as RootTabbarActivity).navController.navigate(R.id.action_global_to_add_edu)
        }
    }

    fun showAddLibrary() {
        (activity as RootTabbarActivity).navController.navigate(R.id.action_global_to_getStarted)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        // Lets the layout draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows((requireActivity()).window, false)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[MoreViewModel::class.java]
        authViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[AuthInstituteViewModel::class.java]
        // Both models outlive this view, and LiveData gives a new observer its current value at
        // once, so the states are reset first to stop an earlier state from firing again here.
        authViewModel.authState.value = AuthenticationState.NONE
        viewModel.profileState.value = ProfileState.NONE
        val view = inflater.inflate(R.layout.profile_fragment, container, false)
        bindViews(view)
        viewModel.fromProfile = true
        viewModel.message = ""
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.profileState.observe(viewLifecycleOwner, Observer {
            when (it) {
                ProfileState.MEMBERSHIP_SWITCHED -> {

                    // A successful switch hides the loader that switchMembershipGotoHome showed,
                    // then reloads content, resets navigation and returns to the home tab.
                    hideLoader()
                    (activity as RootTabbarActivity).reloadContent()
                    (activity as RootTabbarActivity).resetNavigation()
                    (activity as RootTabbarActivity).showHomeTab()
                }
                ProfileState.DOMAIN_INFO_SUCC -> {
                    // Copies the user and domain info to the shared auth model before navigating,
                    // because onboarding reads them from there.
                    authViewModel.user = viewModel.user
                    authViewModel.domainInfo = viewModel.domainInfo
                    navigateToOnboarding()

                }
                ProfileState.MEMBERSHIP_SWITCH_FAILED -> {
                    hideLoader()
                    DialogHelper.showMessageDialog(requireActivity(),
                            resources.getString(R.string.error), "Sorry your membership cannot be changed this time")
                }
                ProfileState.USER_LOADED -> {
                    bindUser(viewModel.user)
                }
                ProfileState.API_ERROR -> {
                    // Clears both pending flags so that a failed request does not leave them set.
                    SharedPrefUtils.setUpdatePending(false)
                    SharedPrefUtils.setActivateLibraryPending(false)
                    hideLoader()

                    DialogHelper.showMessageDialog(activity, resources.getString(R.string.error),
                            resources.getString(R.string.err_something_went_wrong))
                }
                else -> {

                }
            }
        })

        // Called only after the observer is registered, so the USER_LOADED state it leads to
        // reaches this screen.
        viewModel.loadUser()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.profileState.removeObservers(this)
        authViewModel.authState.removeObservers(this)

    }


    fun hideLoader() {
        pbLoader.visibility = View.GONE
    }

    fun bindUser(userModel: UserModel) {
        pbLoader.visibility = View.GONE
        tvUsername.text = resources.getString(R.string.user_full_name, userModel.firstName, userModel.lastName)
        tvEmail.text = userModel.email
        userId = userModel.uid
        tvUserStatus.text = userModel.currentIdentity?.domainName
        // A null current identity also fails this check, so a user without a membership gets the
        // warning icon too.
        if (userModel.currentIdentity?.status != MembershipDto.Status.active) {
            imgStatus.setImageDrawable(ContextCompat
                    .getDrawable(TalletixApplication.Accessors.getAppContext(), R.drawable.ic_warning))
        }

        // With no current identity only the label changes, and the membership list keeps its
        // layout visibility; otherwise a new adapter is built on each bind.
        if (userModel.currentIdentity == null) {
            imgStatus.setImageDrawable(ContextCompat
                    .getDrawable(TalletixApplication.Accessors.getAppContext(), R.drawable.ic_warning))
            tvUserStatus.setText(R.string.no_membership)
        } else {
            rvMembership.visibility = View.VISIBLE
            // Active rows call switchMembershipGotoHome and every other row calls activateLibrary.
            identityAdapter = IdentityAdapter(requireActivity(), userModel.identityList,
                    this::switchMembershipGotoHome, userId!!, this::activateLibrary)
            rvMembership.adapter = identityAdapter
        }
        // The flag is cleared before the activation starts, so rebinding does not repeat it; the
        // !! relies on a current identity existing whenever this flag is set.
        if (SharedPrefUtils.isActivateLibraryPending) {
            SharedPrefUtils.setActivateLibraryPending(false)
            activateLibrary(userModel.currentIdentity!!)
        }
        SharedPrefUtils.setUpdatePending(false)
    }


    fun switchMembershipGotoHome(identityModel: IdentityModel) {
        // The loader stays visible until the switched, failed or API error state hides it.
        pbLoader.visibility = View.VISIBLE
        viewModel.switchMembership(identityModel)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Keeps the visibility Fragment reports, in addition to the superclass handling.
        this.menuVisible = menuVisible
    }


}
