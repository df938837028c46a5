/*
 * Dialog listener for ContinueWatchingFragment. Confirming reloads the continue-watching list when
 * AuthService has a user and otherwise shows a retry dialog about the missing profile. Cancelling
 * hides the fragment's loader.
 */
package unnamed

import com.talletix.R
import com.talletix.interfaces.listeners.DialogListener
import com.talletix.utils.AuthService
import com.talletix.utils.DialogHelper

class ProfileCheckListener(
    val fragment: ContinueWatchingFragment,
) : DialogListener {
    override fun onConfirm() {
        AuthService.getInstance()
        if (AuthService.getInstance().user != null) {
            fragment.continueWatchingViewModel.getContinueWatchingList()
        } else {
            DialogHelper.showRetryDialog(
                fragment.activity,
                fragment.resources.getString(R.string.error),
                fragment.resources.getString(R.string.error_getting_user_profile_please_try_login_again),
                null,
            )
        }
    }

    override fun onCancel() {
        fragment.hideLoader()
    }
}
