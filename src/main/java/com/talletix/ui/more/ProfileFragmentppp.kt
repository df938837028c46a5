/*
 * Shows the signed-in user's profile header and membership list. It works through a MoreViewModel
 * and an AuthInstituteViewModel that are scoped to the activity. onCreateView resets their states,
 * binds the views and observes profileState and error. If a user model is already cached it
 * renders at once; otherwise it asks for the profile and renders when USER_LOADED arrives.
 * onUpdateViewModel chooses the current membership and builds the adapter, whose callbacks come
 * back to switchMembershipGotoHome and activateLibrary. Flags in two private preference files
 * steer redirects and one automatic membership switch.
 */
package com.talletix.ui.more

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.api.ApiFactory
import com.talletix.api.interfaces.Api
import com.talletix.di.Injectable
import com.talletix.interfaces.ILoader
import com.talletix.models.Identities
import com.talletix.models.UserModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.ui.home.BaseFragmentpppp
import com.talletix.utils.AuthenticationState
import com.talletix.utils.DialogHelper
import com.talletix.utils.ErrorOrigins
import com.talletix.utils.PicassoHelper
import com.talletix.utils.ProfileState
import com.talletix.view.WrapContentLinearLayoutManager

import java.util.Locale

import javax.inject.Inject

/**
 * The host activity is cast to RootTabbarActivity in several places, so this fragment only works
 * inside that activity.
 */
class ProfileFragmentppp : BaseFragmentpppp(), Injectable, ILoader {
	/**
	 * Must be injected before onCreateView runs, because both view models are obtained through
	 * this factory there.
	 */
	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	lateinit var viewModel: MoreViewModel
	lateinit var authViewModel: AuthInstituteViewModel
	private var progressDialog: ProgressDialog? = null

	private var api = ApiFactory.createApi()

	/**
	 * Set from userModel.uid on each render and passed to the adapter with !!, so a user model
	 * without a uid fails when the list is built.
	 */
	private var uid: Int? = 0

	/**
	 * Mirrors IS_NO_MEMBERSHIP in the CURRENT_STATUS preferences; this code writes 2 when the user
	 * has no identities and 1 after the automatic switch that follows.
	 */
	private var isNoMembership: Int = 0

	lateinit var pbLoader: ProgressBar
	lateinit var imgAvatar: ImageView
	lateinit var imgStatus: ImageView
	lateinit var tvUsername: TextView
	lateinit var tvEmail: TextView
	lateinit var tvUserStatus: TextView
	lateinit var tvAddLibrary: TextView

	lateinit var identitiesAdapter: IdentitiesAdapterppp
	lateinit var rvMembership: RecyclerView
	private var isErrorMessage = false
	/**
	 * Records the last value passed to setMenuVisibility.
	 */
	private var isvisible = false

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		setHasOptionsMenu(true)

		// Both view models are scoped to the activity, so other fragments in the same activity
		// share their state and the cached user model.
		viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(MoreViewModel::class.java)
		authViewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(AuthInstituteViewModel::class.java)

		// LiveData hands its last value to each new observer, so the states are reset before
		// observing; otherwise a stale USER_LOADED or API_ERROR from an earlier visit would fire
		// again.
		authViewModel.authState.value = AuthenticationState.NONE
		viewModel.profileState.value = ProfileState.NONE
		viewModel.error.value = ErrorOrigins.NONE
		val view = inflater.inflate(R.layout.fragment_profile, container, false)
		initView(view)

		// Prepares the view model for a fresh add-library flow with an editable, empty name.
		viewModel.isLibraryNameEditable = true
		viewModel.libraryName = ""

		viewModel.profileState.observe(viewLifecycleOwner, Observer {
			when (it) {
				ProfileState.USER_LOADED -> {
					(activity as RootTabbarActivity).updateTalletixKidsModeSettingView(viewModel.userModelInMore!!)
					onUpdateViewModel(viewModel.userModelInMore!!)
					val talletixSharedPref = activity!!.getSharedPreferences("TALLETIX_DATA_STATUS", Context.MODE_PRIVATE)
					val isFromPlayerToAddLibrary = talletixSharedPref.getBoolean("COMING_FROM_PLAYER_ERR_TO_ADD_LIBRARY", false)
					val isFromPlayerToMemberships = talletixSharedPref.getBoolean("COMING_FROM_PLAYER_ERR_TO_MEMBERSHIP", false)
					// The add-library redirect wins over the membership redirect; only the
					// membership flag is cleared in this branch.
					if (isFromPlayerToAddLibrary) {
						addLibrary()
					} else if (isFromPlayerToMemberships) {
						talletixSharedPref.edit().putBoolean("COMING_FROM_PLAYER_ERR_TO_MEMBERSHIP", false).apply()
					}
				}
				// On a failed load, both redirect flags are cleared so the next successful load
				// does not redirect, and then the error popup is shown.
				ProfileState.API_ERROR -> {
					val talletixSharedPref = activity!!.getSharedPreferences("TALLETIX_DATA_STATUS", Context.MODE_PRIVATE)
					val isFromPlayerToAddLibrary = talletixSharedPref.getBoolean("COMING_FROM_PLAYER_ERR_TO_ADD_LIBRARY", false)
					val isFromPlayerToMemberships = talletixSharedPref.getBoolean("COMING_FROM_PLAYER_ERR_TO_MEMBERSHIP", false)
					if (isFromPlayerToAddLibrary) {
						talletixSharedPref.edit().putBoolean("COMING_FROM_PLAYER_ERR_TO_ADD_LIBRARY", false).apply()
					}
					if (isFromPlayerToMemberships) {
						talletixSharedPref.edit().putBoolean("COMING_FROM_PLAYER_ERR_TO_MEMBERSHIP", false).apply()
					}
					hideLoader()
					DialogHelper.showDialogSystemPopup(activity, resources.getString(R.string.error),
							this.resources.getString(R.string.sorry_experiencing_an_issue))
				}

				// After a switch, the loader is hidden, the kids-mode view is refreshed, this
				// screen is popped, and the home tab is reset to its first page.
				ProfileState.MEMBERSHIP_SWITCHED -> {
					hideLoader()
					(activity as RootTabbarActivity).updateTalletixKidsModeSettingView(viewModel.userModelInMore!!)
					(activity as RootTabbarActivity).onBackPressed()
					(activity as RootTabbarActivity).switchToHomeTabToFirstPage()
				}

				// The user and the chosen domain are copied into the auth view model before
				// readyForActivateLibrary, so the activation flow finds them there.
				ProfileState.DOMAIN_INFO_SUCC -> {
					authViewModel.userModel = viewModel.userModelInMore
					authViewModel.selectedDomain = viewModel.selectedDomain
					viewModel.readyForActivateLibrary()
				}

				else -> {
				}
			}
		})


		// Only a failed membership switch is handled here; it ends the loader that
		// switchMembershipGotoHome started.
		viewModel.error.observe(viewLifecycleOwner, Observer {
			when (it) {
				ErrorOrigins.MEMBERSHIP_SWITCH_FAILED -> {
					hideLoader()
					DialogHelper.showDialogSystem(activity!!, resources.getString(R.string.error), "Sorry your membership cannot be changed this time")
				}

				else -> {
				}
			}
		})


		// With a cached model, the view renders and the redirect check runs immediately; without
		// one, the fetch result arrives through the USER_LOADED branch above.
		viewModel.userModelInMore?.let {
			onUpdateViewModel(it)
			val talletixSharedPref = activity!!.getSharedPreferences("TALLETIX_DATA_STATUS", Context.MODE_PRIVATE)
			val isFromPlayerToAddLibrary = talletixSharedPref.getBoolean("COMING_FROM_PLAYER_ERR_TO_ADD_LIBRARY", false)
			val isFromPlayerToMemberships = talletixSharedPref.getBoolean("COMING_FROM_PLAYER_ERR_TO_MEMBERSHIP", false)
			if (isFromPlayerToAddLibrary) {
				addLibrary()
			} else if (isFromPlayerToMemberships) {
				talletixSharedPref.edit().putBoolean("COMING_FROM_PLAYER_ERR_TO_MEMBERSHIP", false).apply()
			}
		} ?: viewModel.getUserProfile()

		return view
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		(activity as RootTabbarActivity).initLoggedinActionBar(resources.getString(R.string.memberships), true)
	}

	/**
	 * Empties the suggestion lists so results from an earlier search do not show before
	 * addLibraryPressed loads new ones.
	 */
	fun addLibrary() {
		viewModel.suggestedItemList = emptyList()
		viewModel.otherItemList = emptyList()
		viewModel.addLibraryPressed()
	}

	/**
	 * Adapter callback for a membership row; the loader it shows is hidden by the
	 * MEMBERSHIP_SWITCHED or MEMBERSHIP_SWITCH_FAILED observers.
	 */
	fun switchMembershipGotoHome(identityId: Int?) {
		pbLoader.visibility = View.VISIBLE
		try {
			viewModel.switchMembership(identityId)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun hideLoader() {
		pbLoader.visibility = View.GONE
	}


	/**
	 * Same switch without the loader; used only for the automatic switch to a newly added first
	 * membership.
	 */
	private fun addedUserMembership(identityId: Int?) {
		try {
			viewModel.switchMembership(identityId)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun initView(view: View) {

		pbLoader = view.findViewById(R.id.pb_loader)
		pbLoader.indeterminateDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)

		imgAvatar = view.findViewById(R.id.img_avatar)
		imgStatus = view.findViewById(R.id.img_status)
		tvUserStatus = view.findViewById(R.id.tv_user_status)
		tvUsername = view.findViewById(R.id.tv_username)
		tvEmail = view.findViewById(R.id.tv_user_email)
		tvAddLibrary = view.findViewById(R.id.tv_user_add_library)

		// Taps are ignored until a user model has been loaded.
		tvAddLibrary.setOnClickListener {
			viewModel.userModelInMore?.let {
				addLibrary()
			}
		}

		initRecyclerView(view)
	}

	/**
	 * Builds a new Api on every call and replaces the stored one.
	 */
	private fun getApi(): Api {
		api = ApiFactory.createApi()
		return api
	}

	/**
	 * An exception from parsing or starting the view intent, such as having no app to handle it,
	 * is printed and not passed on.
	 */
	fun openLink(link: String) {
		try {
			val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
			activity!!.startActivity(browserIntent)
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}

	/**
	 * Each call creates a new dialog and overwrites the reference, so hideLoadingDialog can
	 * dismiss only the latest one.
	 */
	fun showLoadingDialog() {
		progressDialog = ProgressDialog(activity)
		progressDialog!!.isIndeterminate = true
		progressDialog!!.setMessage("Loading...")
		progressDialog!!.show()
	}

	/**
	 * Dismisses only a dialog that is showing while the activity is not finishing.
	 */
	fun hideLoadingDialog() {
		try {
			if (progressDialog != null && progressDialog!!.isShowing) {
				if (!activity!!.isFinishing)
				{
					progressDialog!!.dismiss()
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun initRecyclerView(view: View) {
		rvMembership = view.findViewById(R.id.rv_membership)
		rvMembership.setHasFixedSize(true)
		val linearLayoutManager = WrapContentLinearLayoutManager(activity)
		rvMembership.layoutManager = linearLayoutManager

		rvMembership.itemAnimator = DefaultItemAnimator()
	}

	fun onUpdateViewModel(userModel: UserModel) {
		pbLoader.visibility = View.GONE
		// With a null or empty avatar, nothing is loaded and the image view keeps its current
		// content.
		if (userModel.avatar != null && userModel.avatar != "") {
			val picasso = PicassoHelper.getInstance(activity)
			picasso.load(userModel.avatar).into(imgAvatar)
		}

		tvUsername.text = resources.getString(R.string.profile_user_name, userModel.firstName, userModel.lastName)
		tvEmail.text = userModel.email
		uid = userModel.uid

		var isCurrentMembershipExist = false
		var currentMembershipPosition = -1

		// The first identity whose id matches the stored concrete membership becomes the current
		// one, and its domain name is shown.
		for (i in 0 until userModel.identitiesList.size) {
			if (userModel.identitiesList[i].identityId == SharedPrefUtils.loadConcreteMembership(activity)) {
				tvUserStatus.text = userModel.identitiesList[i].domainName
				currentMembershipPosition = i
				isCurrentMembershipExist = true
				break
			}
		}

		// If nothing matches, the first identity with isDefault == 1 is saved as the concrete
		// membership; if there is none, the status text is not changed here.
		if (!isCurrentMembershipExist) {
			for (i in 0 until userModel.identitiesList.size) {
				if (userModel.identitiesList[i].isDefault != null && userModel.identitiesList[i].isDefault == 1) {
					SharedPrefUtils.saveConcreteMembership(activity, userModel.identitiesList[i].identityId)
					tvUserStatus.text = userModel.identitiesList[i].domainName
					break
				}
			}
		} else if (currentMembershipPosition >= 0 && userModel.identitiesList[currentMembershipPosition].status != 1) {
			imgStatus.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_status_expired))
		}

		// An account status of 0 overrides the membership text with the capitalised statusKey, for
		// example "expired" becomes "Expired".
		if (userModel.status != null && userModel.status!! == 0) {
			imgStatus.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_status_expired))
			tvUserStatus.text = userModel.statusKey.substring(0, 1)
					.toUpperCase(Locale.US) + userModel.statusKey.substring(1)
		}

		if (userModel.identitiesList != null && userModel.identitiesList.size != 0) {
			rvMembership.visibility = View.VISIBLE
			identitiesAdapter = IdentitiesAdapterppp(activity!!, userModel.identitiesList, this::switchMembershipGotoHome, uid!!, this::activateLibrary)
			rvMembership.adapter = identitiesAdapter

			if (activity != null) {
				val shareStatus = activity!!.getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE)
				isNoMembership = shareStatus.getInt("IS_NO_MEMBERSHIP", 0)
				// The value 2 was stored by the empty-list branch on an earlier render. For
				// example, a first visit with 0 identities stores 2; a later visit with 1 identity
				// switches to identitiesList[0] and stores 1, so this happens only once.
				if (isNoMembership == 2/*just added a membership*/) {
					isNoMembership = 1
					addedUserMembership(userModel.identitiesList[0].identityId)
					val editor = shareStatus.edit()
					editor.putInt("IS_NO_MEMBERSHIP", isNoMembership)
					editor.apply()
				}
			}

		} else if (userModel.identitiesList == null || userModel.identitiesList.size == 0) {
			imgStatus.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_status_expired))
			tvUserStatus.setText(R.string.membership_no)
			isNoMembership = 0
			if (activity != null) {
				val shareStatus = activity!!.getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE)
				val editor = shareStatus.edit()
				editor.putInt("IS_NO_MEMBERSHIP", 2)
				editor.apply()
			}
		}

	}

	/**
	 * Adapter callback for an inactive library row; the view model answers through
	 * DOMAIN_INFO_SUCC.
	 */
	fun activateLibrary(item: Identities) {
		viewModel.clickInactiveLibrary(item)
	}

	override fun setMenuVisibility(menuVisible: Boolean) {
		super.setMenuVisibility(menuVisible)
		isvisible = menuVisible
	}

	override fun onDestroyView() {
		super.onDestroyView()
		viewModel.profileState.removeObservers(this)
		authViewModel.authState.removeObservers(this)
		viewModel.error.removeObservers(this)

	}

}
