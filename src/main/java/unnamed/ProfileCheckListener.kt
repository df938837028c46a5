package unnamed

import com.talletix.R

class ProfileCheckListener(
    val fragment: ContinueWatchingFragment,
) : ErrorDialogListener {
    /**
     * Repeats the profile check from onCreateView once the profile loads; a failure only hides the
     * loader.
     */
    override fun onProfileLoaded() {
        AuthSession.initialize()
        if (AuthSession.hasUserProfile()) {
            fragment.continueWatchingViewModel.loadContinueWatchingList()
        } else {
            DialogUtils.showErrorDialog(
                fragment.activity,
                fragment.resources.getString(R.string.error),
                fragment.resources.getString(R.string.error_getting_user_profile_please_try_login_again),
                null,
            )
        }
    }

    override fun onProfileFailed() {
        fragment.hideLoader()
    }
}
