/*
 * Holds the continue-watching list, its load state and a saved scroll index and offset for a
 * screen. getContinueWatchingList fetches on the IO dispatcher for the current identity's domain
 * and kids-mode setting, replaces the list, copies each item's progress into the user state, and
 * then posts LOADED; any failure posts an error message and ERROR_GET_CONTINUE_LIST instead.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContinueWatchingViewModel: ViewModel(), ViewModelExtras {

    override var offset: Int = 0

    lateinit var continueWatchingItems: ArrayList<VideoItem>

    val listState = MutableLiveData(LoadState.NONE)
    var errorMessage: String = ""

    /**
     * Starts at -1; with an empty list both before and after a fetch, the first ids are both null,
     * so it stays -1.
     */
    override var index: Int = -1


    init {
        continueWatchingItems = ArrayList()
    }

    fun getContinueWatchingList() {
        // Read before the fetch so that the first item of the new list can be compared with the
        // old one.
        val firstItemID = continueWatchingItems.firstOrNull()?.videoId
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val currentIdentity = AuthSession.getInstance().userState.getCurrentIdentity()!!
                val domainId = currentIdentity.domainId
                val isKidsModeOn = UserPreferences.getIsKidsModeOn()!!
                continueWatchingItems = ArrayList(
                    DomainRepository.fetchContinueWatching(
                        domainId,
                        isKidsModeOn
                    )
                )

                // The !! throws if any item lacks progress; the catch below then reports it as a
                // list error.
                AuthSession.getInstance().userState.setProgressList(ArrayList(continueWatchingItems.map { it.videoProgress!! }))

                // Reset the saved position when the first item has changed
                if(firstItemID != continueWatchingItems.firstOrNull()?.videoId) {
                    index = 0
                    offset = 0
                }
                // postValue is used because this runs on an IO thread, not the main thread.
                listState.postValue(LoadState.LOADED)

            } catch (t: Throwable) {
                errorMessage =  t.message ?: AppStrings.get(R.string.error_getting_the_list)
                listState.postValue(LoadState.ERROR_GET_CONTINUE_LIST)
            }
        }
    }

}
