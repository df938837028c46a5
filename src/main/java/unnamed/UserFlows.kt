package unnamed

import androidx.lifecycle.ViewModel
import com.talletix.UserFlowViewModel

/** The detail screen's flows for a video that needs the user signed in first (see UserFlowViewModel). */
class WatchlistFlowViewModel : UserFlowViewModel()

class LoginViewModel : UserFlowViewModel() {
    fun startLogin(videoId: Int) = startFlow(videoId)
}

class SignUpViewModel : ViewModel() {
    var onSignUpRequested: ((Int) -> Unit)? = null
}
