/*
 * Builds the app settings screen. It inflates the layout, then shows or hides rows according to
 * kids mode and kids availability. It binds the video quality, mobile data and caption toggles to
 * stored preferences, setting each toggle from its stored value before attaching its listener, so
 * the first assignment triggers no write. The view model is shared with the host activity and
 * needs viewModelFactory injected before onCreateView runs.
 */
package com.talletix.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ToggleButton
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.models.TokenModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.VideoQualityUtil
import javax.inject.Inject
import unnamed.ActionClickListener
import unnamed.OnboardingClickListener
import unnamed.RootTabFragment

class SettingsAppFragment : RootTabFragment() {
    private lateinit var rlVideoQuality: RelativeLayout 
    private lateinit var rlAboutKkids: RelativeLayout
    private lateinit var rlParentalControl: RelativeLayout
    lateinit var tbMobileData: ToggleButton
    lateinit var tbCaptions: ToggleButton
    private lateinit var tbVideoQuality: ToggleButton
    private lateinit var cellular_block: RelativeLayout
    private lateinit var delete_account: View
    lateinit var viewModel: SettingsViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to the activity, so fragments of the same activity share one SettingsViewModel.
        val localViewModel: SettingsViewModel by activityViewModels {
            viewModelFactory
        }
        viewModel = localViewModel

        val rootView = inflater.inflate(R.layout.fragment_settings_app, container, false)
        val debugButton = rootView.findViewById<View>(R.id.ll_debug_menu)
        debugButton.visibility = View.GONE
        rlVideoQuality = rootView.findViewById<RelativeLayout>(R.id.rl_video_quality)
        rlParentalControl = rootView.findViewById<RelativeLayout>(R.id.rl_parental_control)
        rlAboutKkids = rootView.findViewById<RelativeLayout>(R.id.rl_about_kkids)
        tbMobileData = rootView.findViewById<ToggleButton>(R.id.tb_mobiledata)
        tbCaptions = rootView.findViewById<ToggleButton>(R.id.tb_captions)
        tbVideoQuality = rootView.findViewById<ToggleButton>(R.id.tb_videoquality)
        cellular_block = rootView.findViewById<RelativeLayout>(R.id.tv_cellular)
        delete_account = rootView.findViewById<View>(R.id.btn_delete_account)
       
        val  isKidsModeOn = TokenModel.getIsKidsModeOn()  // Check if we're in Kids mode

        val kidsAvailable = AuthService.getInstance().user.isTalletixKidsAvailable()

        // Kids mode hides the cellular, video quality and delete account rows and the captions
        // divider, and shows the about row.
        if(isKidsModeOn){
            cellular_block.visibility = View.GONE
            rlVideoQuality.visibility = View.GONE
            rlAboutKkids.visibility = View.VISIBLE
            delete_account.visibility = View.GONE
            val divider = rootView.findViewById<View>(R.id.captionsDivider)
            divider.visibility = View.GONE
        }else{
            rlAboutKkids.visibility = View.GONE
        }

        //If Kids is not available make it go away
        if (!kidsAvailable){   
            rlParentalControl.visibility = View.GONE
            rlAboutKkids.visibility = View.GONE
        }

        // The auto quality flag is cached on the settings singleton after the first read
        val qualitySettings = VideoQualityUtil.getInstance()
        // A null cached flag means it has not been read yet; the preference is then read,
        // defaulting to true (auto), and stored on the singleton.
        val isAutoQuality = qualitySettings.autoQuality ?: run {
            val storedValue = SharedPrefUtils.profileLibraryPrefs.getBoolean("is_auto_quality", true)
            qualitySettings.autoQuality = storedValue
            storedValue
        }
        // The toggle means fixed quality, so it is checked when auto is off. With the default true
        // it starts unchecked, and checking it calls setAutoQuality(false).
        tbVideoQuality.isChecked = !isAutoQuality
        tbVideoQuality.setOnCheckedChangeListener { _, isChecked -> qualitySettings.setAutoQuality(!isChecked) }

        // Only the exact string ON checks the toggle; a missing key falls back to OFF.
        tbMobileData.isChecked = SharedPrefUtils.currentStatusPrefs.getString("cellular_data", "OFF") == "ON"
        tbMobileData.setOnClickListener(ActionClickListener(this, 4))

        TalletixApplication.Accessors.getInstance()
        TalletixApplication.initialized = false
        tbCaptions.isChecked = SharedPrefUtils.isClosedCaptionOn()
        // The click fires after the toggle has flipped, so isChecked is already the new state
        // being saved.
        tbCaptions.setOnClickListener { SharedPrefUtils.setClosedCaption(tbCaptions.isChecked) }
        
        // Does nothing when the shared view model has no callback set.
        rlParentalControl.setOnClickListener { viewModel.onDeleteConfirmCallback?.invoke() }
        rlParentalControl.contentDescription = "${getString(R.string.parental_control)}. ${getString(R.string.menu_item)}"

        rlAboutKkids.setOnClickListener(OnboardingClickListener(this, 2))

        // Assumes the host is RootTabbarActivity; any other host makes the cast throw.
        delete_account.setOnClickListener { (activity as RootTabbarActivity).navController.navigate(R.id.action_global_to_delete_account) }
      
        return rootView
    }


    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so the toggle matches the stored caption setting when the user
        // returns to this screen.
        tbCaptions.isChecked = SharedPrefUtils.isClosedCaptionOn()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentActivity = activity as RootTabbarActivity?
        val settingsStr = resources.getString(R.string.settings)
        // The !! throws if no activity is attached when the toolbar title is set.
        parentActivity!!.setToolbarState(settingsStr, true)
    }
}
