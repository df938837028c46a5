package unnamed

import androidx.navigation.NavController
import com.talletix.RootTabbarActivity

/** The app's navigators, created with the application; the root activity hands it its controller. */
class AppNavigator {
    @JvmField
    val mainNavigator = MainNavigator()

    @JvmField
    var hostActivity: RootTabbarActivity? = null

    @JvmField
    var controller: NavController? = null
}
