package com.talletix

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.talletix.kapi.KapiService
import com.talletix.models.TokenModel
import io.sentry.Sentry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

/**
 * The one activity: it hosts the navigation graph, the toolbar and the bottom navigation with the
 * Home, Browse, Search, My List and More tabs. The first screen is the splash.
 */
class RootTabbarActivity : AppCompatActivity(), HasAndroidInjector {
    @Inject
    lateinit var mAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var navController: NavController
    lateinit var bottomNav: BottomNavigationView
    lateinit var toolbar: Toolbar
    lateinit var toolbarBackArrow: ImageView
    lateinit var toolbarLogo: ImageView
    lateinit var toolbarTitle: TextView
    lateinit var toolbarTicketCount: TextView
    lateinit var castButtonContent: View
    lateinit var mediaRouteButton: MediaRouteButton
    lateinit var signInOrSignUp: TextView

    var popupWindow: PopupWindow? = null
    var isSnackbarShown = false

    override fun androidInjector(): DispatchingAndroidInjector<Any> = mAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        TalletixApplication.instance.tabbarActivity = this
        AuthService.getInstance().activity = this
        setContentView(R.layout.activity_root_tabbar)
        toolbar = findViewById(R.id.toolbar)
        toolbarBackArrow = findViewById(R.id.toolbar_back_arrow)
        toolbarLogo = findViewById(R.id.toolbar_logo)
        toolbarTitle = findViewById(R.id.toolbar_title)
        toolbarTicketCount = findViewById(R.id.toolbar_ticket_count)
        castButtonContent = findViewById(R.id.cast_button_content)
        mediaRouteButton = findViewById(R.id.media_route_button)
        signInOrSignUp = findViewById(R.id.sign_in_or_sign_up)
        bottomNav = findViewById(R.id.bottom_navigation)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarBackArrow.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        setupNavigation(savedInstanceState)
        TalletixApplication.instance.downloader?.let { it.hostActivity = this; it.controller = navController }
        handleIntent(intent)
        observeSessionExpiry()
    }

    override fun onDestroy() {
        if (TalletixApplication.instance.tabbarActivity === this) {
            TalletixApplication.instance.tabbarActivity = null
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /** Finds the nav host's controller and joins the bottom tabs to the tab root screens. */
    fun setupNavigation(savedInstanceState: Bundle?) {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        bottomNav.setOnItemSelectedListener { item ->
            val root = tabRoots[item.itemId] ?: return@setOnItemSelectedListener false
            val options = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).setLaunchSingleTop(true).build()
            navController.navigate(root, null, options)
            true
        }
        bottomNav.setOnItemReselectedListener { navController.popBackStack(tabRoots[it.itemId] ?: return@setOnItemReselectedListener, false) }
        updateMenuItemsEnabled()
    }

    /** Carries out the link an intent brings; the intent is consumed so a rotation does not repeat it. */
    fun handleIntent(intent: Intent? = getIntent()) {
        val link = intent?.data ?: return
        setIntent(Intent(intent).setData(null))
        bindDeepLinks()
        lifecycleScope.launch {
            val commands = try {
                withContext(Dispatchers.IO) { KapiService.resolveDeeplink(link.toString()) }
            } catch (e: Exception) {
                Sentry.captureException(e)
                return@launch
            }
            DeepLinkHandler.handleDeepLinkCommands(commands)
        }
    }

    fun navigateUp(): Boolean = navController.navigateUp()

    fun hideBottomNav() {
        bottomNav.visibility = View.GONE
    }

    fun showBottomNav() {
        bottomNav.visibility = View.VISIBLE
    }

    /** Shows the tabs with a tab root's toolbar. */
    fun showBottomNav(title: String, isTabRoot: Boolean) {
        showBottomNav()
        setToolbarState(title, isTabRoot)
    }

    fun hideToolbarView() {
        toolbar.visibility = View.GONE
    }

    fun showToolbarView() {
        toolbar.visibility = View.VISIBLE
    }

    /**
     * A tab root shows the logo when it has no title and no back arrow; any other screen shows its
     * title with a back arrow.
     */
    fun setToolbarState(title: String, isTabRoot: Boolean) {
        showToolbarView()
        signInOrSignUp.visibility = View.GONE
        toolbarBackArrow.setImageResource(R.drawable.ic_back_arrow)
        toolbarBackArrow.visibility = if (isTabRoot) View.GONE else View.VISIBLE
        toolbarLogo.visibility = if (isTabRoot && title.isEmpty()) View.VISIBLE else View.GONE
        setTitleText(title)
    }

    fun setToolbarTitle(title: String, showBackArrow: Boolean = false) {
        showToolbarView()
        toolbarBackArrow.visibility = if (showBackArrow) View.VISIBLE else View.GONE
        toolbarLogo.visibility = View.GONE
        setTitleText(title)
    }

    private fun setTitleText(title: String) {
        toolbarTitle.text = title
        toolbarTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The onboarding toolbar: a back arrow or a cancel cross, and a sign-in or sign-up link. */
    fun configureToolbarButtons(shouldToolbarShow: Boolean, navIcon: ToolbarNavIcon, actionButton: ToolbarAction) {
        toolbar.visibility = if (shouldToolbarShow) View.VISIBLE else View.GONE
        toolbarLogo.visibility = View.GONE
        setTitleText("")
        toolbarBackArrow.visibility = View.VISIBLE
        toolbarBackArrow.setImageResource(
            if (navIcon == ToolbarNavIcon.CANCEL) R.drawable.ic_cancel else R.drawable.ic_back_arrow
        )
        when (actionButton) {
            ToolbarAction.NONE -> signInOrSignUp.visibility = View.GONE
            ToolbarAction.SIGN_IN -> showToolbarAction(R.string.sign_in, R.id.action_global_to_login)
            ToolbarAction.SIGN_UP -> showToolbarAction(R.string.sign_up, R.id.action_global_to_getStarted)
        }
    }

    private fun showToolbarAction(text: Int, action: Int) {
        signInOrSignUp.setText(text)
        signInOrSignUp.visibility = View.VISIBLE
        signInOrSignUp.setOnClickListener { navController.navigate(action) }
    }

    /** The tabs open once the splash has a session token (a visitor's or a user's). */
    fun updateMenuItemsEnabled() {
        val hasSession = !TokenModel.getRawToken().isNullOrEmpty()
        for (i in 0 until bottomNav.menu.size()) {
            bottomNav.menu.getItem(i).isEnabled = hasSession
        }
    }

    /** Back first closes the given popup while it shows. */
    fun registerBackCallback(popup: PopupWindow?) {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                remove()
                if (popup != null && popup.isShowing) popup.dismiss() else onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    /** Shows a screen that has no place in the graph above the current one. */
    fun pushFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun popFragment() {
        supportFragmentManager.popBackStack()
    }

    /** Signs the user out and starts again from the splash, which gets a visitor token. */
    fun logOut() {
        TokenModel.setToken("")
        TokenModel.setUserId(0)
        TokenModel.setVisitorId("")
        TokenModel.setIsKidsModeOn(false)
        SharedPrefUtils.saveSession()
        AuthService.getInstance().setUser(null)
        resetNavigation()
    }

    fun resetNavigation() {
        updateMenuItemsEnabled()
        navController.navigate(R.id.navigation_splash, null, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
    }

    fun showHomeTab() {
        bottomNav.selectedItemId = R.id.home
    }

    /** After a sign-in or a membership change: the tabs and the menu follow the new session. */
    fun refreshTabs() {
        updateMenuItemsEnabled()
        showBottomNav()
    }

    fun refreshLayout() {
        refreshTabs()
    }

    fun reloadContent() {
        refreshTabs()
        val current = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
        (current as? unnamed.Reloadable)?.reload()
    }

    // home
    /** The welcome sheet shown once on the home tab; kept here so a recreated home view reuses it. */
    var pendingState: com.google.android.material.bottomsheet.BottomSheetDialogFragment? = null

    // player
    /** The caption settings over the player keep the whole screen: no toolbar and no tabs. */
    fun onVideoSettingsShown() {
        hideToolbarView()
        hideBottomNav()
    }

    // dispatch
    /** The share target of the detail screen while its image loads (Picasso holds targets weakly). */
    var stateHolder: unnamed.ShareImageTarget? = null

    /** The KAPI interceptor raises AuthService.loggedIn on a 401 (the session expired): sign out. */
    fun observeSessionExpiry() {
        AuthService.getInstance().loggedIn.observe(this) { expired ->
            if (expired == true) {
                AuthService.getInstance().loggedIn.value = false
                logOut()
            }
        }
    }

    /** The deep link commands open the tab root afresh (it reads the link's saved screen and id) or a screen. */
    fun bindDeepLinks() {
        val openTab = { item: Int ->
            navController.navigate(tabRoots.getValue(item), null, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
            bottomNav.menu.findItem(item).isChecked = true
        }
        DeepLinkHandler.onHomeOrVideo = { openTab(R.id.home) }
        DeepLinkHandler.onTermOpened = { openTab(R.id.browse) }
        DeepLinkHandler.onWatchlist = { openTab(R.id.my_list) }
        DeepLinkHandler.onLinkDevice = { navController.navigate(R.id.navigation_link_device) }
        DeepLinkHandler.onParentalPin = { navController.navigate(R.id.navigation_parental_controls) }
        DeepLinkHandler.onKidsModeChanged = { navController.navigate(R.id.navigation_parental_controls) }
        // A kids mode switch is asked on the More tab, where parental controls open over it.
        DeepLinkHandler.onKidsSwitched = { openTab(R.id.more) }
        DeepLinkHandler.onResourceWithoutActions = { resource ->
            if (!isFinishing) AlertDialog.Builder(this).setTitle(resource.title).setMessage(resource.message)
                .setPositiveButton(R.string.ok, null).show()
        }
        DeepLinkHandler.onResourceWithActions = { resource ->
            // Its actions, log in and sign up (AppLifecycleCallbacks resume and pause).
            val callbacks = AppLifecycleCallbacks()
            if (!isFinishing) AlertDialog.Builder(this).setCancelable(false)
                .setTitle(resource.title).setMessage(resource.message)
                .setNegativeButton(R.string.log_in) { _, _ -> callbacks.resume() }
                .setPositiveButton(R.string.sign_up) { _, _ -> callbacks.pause() }
                .show()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Bottom tab -> the root screen of that tab. */
        private val tabRoots = mapOf(
            R.id.home to R.id.navigation_category_shelf_home,
            R.id.browse to R.id.navigation_browse,
            R.id.search to R.id.navigation_search,
            R.id.my_list to R.id.navigation_my_lists,
            R.id.more to R.id.navigation_more
        )
    }
}
