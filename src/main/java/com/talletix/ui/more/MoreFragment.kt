/*
 * Builds the More tab screen: a user header, a version label and a menu list whose entries depend
 * on whether kids mode is on. onCreateView resets the activity-scoped MoreViewModel, inflates the
 * layout, fills menuItems and hands it to MoreMenuAdapter, then observes the membership result and
 * calls viewModel.load(). Taps come back through menuItemClicked, which dispatches on each item's
 * itemId to view-model navigation, URL opening, the survey destination or sign-out. Sign-out
 * happens either at once or after a confirmation popup held by RootTabbarActivity. onDestroyView
 * clears menuItems so that a rebuilt view starts from an empty list.
 */
package com.talletix.ui.more

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.models.TokenModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService

import com.talletix.coordinators.BaseCoordinator
import unnamed.MembershipChangeResult
import unnamed.MenuItems
import unnamed.MoreMenuAdapter
import unnamed.ResultHandler
import unnamed.RootTabFragment

class MoreFragment : RootTabFragment() {

    /**
     * Must be assigned before onCreateView runs, because it is read there unguarded, and reading
     * an unset lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Comes from the activity's ViewModelProvider, so the same instance outlives this fragment's
     * views and keeps its state between visits to the tab.
     */
    lateinit var viewModel: MoreViewModel
    lateinit var recyclerView: RecyclerView
    private lateinit var userLayout: RelativeLayout
    lateinit var tvAvatar: TextView
    lateinit var tvUsername: TextView
    lateinit var tvEmail: TextView
    lateinit var tvActiveLibrary: TextView
    lateinit var btnExitKids: Button
    lateinit var pbUserProfile: ProgressBar

    /**
     * Backing list given to MoreMenuAdapter, and its order is the on-screen order. It is only
     * appended to in onCreateView and replaced by an empty list in onDestroyView.
     */
    private var menuItems = arrayListOf<MenuItems>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(MoreViewModel::class.java)
        // The view model outlives the view, so a value left from an earlier visit would otherwise
        // reach the new observer. NONE and a false logout flag start each view afresh.
        viewModel.membershipChangeResult.value = MembershipChangeResult.NONE
        viewModel.isUserLoggedOut = false

        val view: View = inflater.inflate(R.layout.fragment_more, container, false)
        recyclerView = view.findViewById(R.id.rv_moreList)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = MoreMenuAdapter(menuItems, ::menuItemClicked)
        tvAvatar = view.findViewById(R.id.tv_avatar)
        tvUsername = view.findViewById(R.id.tv_username)
        tvEmail = view.findViewById(R.id.tv_email)
        tvActiveLibrary = view.findViewById(R.id.tv_active_library)
        userLayout = view.findViewById(R.id.user_layout)
        pbUserProfile = view.findViewById(R.id.pb_user_profile)
        btnExitKids = view.findViewById(R.id.btn_exit_kids)
        btnExitKids.visibility = if(TokenModel.getIsKidsModeOn())View.VISIBLE else View.GONE

        // Kids mode gets three entries (link device, settings, sign out), with the exit button as
        // the way back to adult mode.
        if(TokenModel.getIsKidsModeOn()) {
            val linkDevice = MenuItems()
            val settings = MenuItems()
            val kidsExit = MenuItems()

            btnExitKids.setOnClickListener { viewModel.goToAdultMode() }
            linkDevice.itemName = resources.getString(R.string.link_your_device)
            // Each itemId is the same string resource as its label, so menuItemClicked can
            // dispatch on the id whatever language the text is in.
            linkDevice.itemId = R.string.link_your_device
            settings.itemName = resources.getString(R.string.settings)
            settings.itemId = R.string.settings
            kidsExit.itemName = resources.getString(R.string.sign_out)
            kidsExit.itemId = R.string.sign_out

            menuItems.add(linkDevice)
            menuItems.add(settings)
            menuItems.add(kidsExit)
        } else {

            val memberships = MenuItems()
            val goToKids = MenuItems()
            val linkDevice = MenuItems()
            val settings = MenuItems()
            val signOut = MenuItems()
            val help = MenuItems()
            val support = MenuItems()
            val npsSurvey = MenuItems()
            goToKids.itemName = resources.getString(R.string.go_to_kids)
            goToKids.itemId = R.string.go_to_kids
            linkDevice.itemName = resources.getString(R.string.link_your_device)
            linkDevice.itemId = R.string.link_your_device
            settings.itemName = resources.getString(R.string.settings)
            settings.itemId = R.string.settings
            signOut.itemName = resources.getString(R.string.sign_out)
            signOut.itemId = R.string.sign_out
            help.itemName = resources.getString(R.string.help)
            help.itemId = R.string.help
            memberships.itemName = resources.getString(R.string.memberships)
            memberships.itemId = R.string.memberships
            support.itemName = resources.getString(R.string.support)
            support.itemId = R.string.support
            npsSurvey.itemName = resources.getString(R.string.nps_title)
            npsSurvey.itemId = R.string.nps_title

            // The kids entry goes first in the list, and only when the user's account reports that
            // kids is available.
            if(AuthService.getInstance().user.isTalletixKidsAvailable() && !TokenModel.getIsKidsModeOn()){
                menuItems.add(goToKids)
            }
            menuItems.add(memberships)
            menuItems.add(linkDevice)
            menuItems.add(settings)
            menuItems.add(help)
            menuItems.add(support)
            // The survey is offered again once 30 days have passed since the last submission
            val lastNpsSurveySubmittedTime = SharedPrefUtils.currentStatusPrefs.getLong("LAST_NPS_SURVEY_SUBMITTED", 0L)
            // With nothing stored, the default 0 passes the first test and the survey entry is
            // shown. A stored submission time shows it again only once the elapsed milliseconds
            // reach the limit. The entry sits just above sign-out, which stays last in the adult
            // list.
            if (lastNpsSurveySubmittedTime <= 0 || System.currentTimeMillis() - lastNpsSurveySubmittedTime >= 2592000000L) {
                menuItems.add(npsSurvey)
            }
            menuItems.add(signOut)
        }

        // The header is shown only outside kids mode, the opposite of the exit button's visibility
        // set above.
        userLayout.visibility = if(TokenModel.getIsKidsModeOn()){View.GONE}else{View.VISIBLE}

        // The loaded user fills the header (name, e-mail, library); see ResultHandler.
        viewModel.membershipChangeResult.observe(viewLifecycleOwner, ResultHandler(this, 1))

        view.findViewById<TextView>(R.id.version).text = resources.getString(R.string.version_text, "6.31.0", 1026)
        view.findViewById<TextView>(R.id.environment)

        // Runs on every view creation, so each return to the tab loads again.
        viewModel.load()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this reset, the next onCreateView would append the menu entries to the same list
        // again and show each one twice.
        menuItems = arrayListOf()
        viewModel.membershipChangeResult.removeObservers(this)
    }

    private fun menuItemClicked(menuItem: MenuItems) {
        // Dispatches on the string resource id stored as itemId; an id with no branch does
        // nothing.
        when (menuItem.itemId) {
            R.string.memberships -> viewModel.goToMemberships()
            R.string.link_your_device -> viewModel.linkDevice()
            R.string.go_to_kids -> viewModel.goToKids(null, true)
            R.string.settings -> viewModel.goToSettings()
            R.string.help -> viewModel.openUrl("https://help.streaming.example/hc/en-us/categories/200923998?mobile_site=true")
            R.string.support -> viewModel.openUrl("https://survey.alchemer.com/s3/1000000/Support-Form")
            R.string.nps_title -> {
                // Only a signed-in user can take the survey
                if (AuthService.getInstance().user != null) {
                    // The safe calls make this do nothing when the root activity or its navigation
                    // controller is absent.
                    TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.action_global_to_nps_survey, null, BaseCoordinator.defaultNavOptions())
                }
            }
            R.string.sign_out -> {
                // Direct sign-out needs both kids mode and the view model's permission. Every
                // other case, including every adult-mode tap, asks for confirmation first.
                if(TokenModel.getIsKidsModeOn() && viewModel.isDirectSignOutAllowed) {
                    // Only this path sets the logged-out flag before signing out. The popup path
                    // leaves it as onCreateView reset it.
                    viewModel.isUserLoggedOut = true
                    viewModel.signOut()
                } else {
                    val rootActivity = activity as RootTabbarActivity
                    val inflater: LayoutInflater = rootActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val popUpView: View = inflater.inflate(R.layout.popup_window, null)
                    // The popup is stored on the activity and fills the whole window, and the
                    // three handlers below reach it through that property.
                    rootActivity.popupWindow = PopupWindow(popUpView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                    // Yes dismisses the popup before signing out, while No and the close icon only
                    // dismiss it.
                    popUpView.findViewById<TextView>(R.id.tv_yes).setOnClickListener {
                        rootActivity.popupWindow?.dismiss()
                        viewModel.signOut()
                    }
                    popUpView.findViewById<TextView>(R.id.tv_no).setOnClickListener {
                        rootActivity.popupWindow?.dismiss()
                    }
                    popUpView.findViewById<ImageView>(R.id.img_close).setOnClickListener { rootActivity.popupWindow?.dismiss() }
                    rootActivity.registerBackCallback(rootActivity.popupWindow)
                    // The non-null assertion relies on the assignment to popupWindow a few lines
                    // above.
                    rootActivity.popupWindow!!.showAtLocation(popUpView, Gravity.CENTER, 0, 0)
                }
            }
        }
    }

    /**
     * Called after onCreateView has returned, so the menu and header already exist when the root
     * activity's showBottomNav is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as RootTabbarActivity).showBottomNav("", true)
    }
}
