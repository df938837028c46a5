/*
 * Loads the details of one video on a background coroutine and reports the outcome through a
 * LiveData state. getAndUpdateVideoModel finds the user's domain, swaps a PP series item for its
 * first ancestor, and adds ticket time when the domain has tickets enabled. It then stores the
 * item and posts an updated or error state. A companion helper turns the current connection and a
 * cellular-data preference into a network type.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.TalletixApplication
import com.talletix.models.BaseVideoModel
import com.talletix.models.ExoPlayerModel
import com.talletix.utils.IdType
import com.talletix.utils.UserFlowOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function2

class MovieDetailViewModel(val onVideoItemSelected: UnaryFunction<VideoItem, Unit>,
                           val onPlayClicked: UnaryFunction<VideoItem, Unit>,
                           val onWatchlistClicked: UnaryFunction<VideoItem, Unit>,
                           val onShareClicked: UnaryFunction<VideoItem, Unit>,
                           val onPlayVideo: Function2<ExoPlayerModel, BaseVideoModel, Unit>,
                           val onPlayTrailer: Function2<ExoPlayerModel, BaseVideoModel, Unit>,
                           val onResumeVideo: Function2<ExoPlayerModel, BaseVideoModel, Unit>,
                           val onDownloadVideo: Function2<ExoPlayerModel, BaseVideoModel, Unit>,
                           val onFilterSelected: FilterCallback<String, String, IdType, Unit>,
                           val onSortSelected: FilterCallback<String, String, IdType, Unit>,
                           val onCastSelected: FilterCallback<String, String, IdType, Unit>,
                           val onShareSelected: FilterCallback<String, String, IdType, Unit>) : ViewModel() {

    /**
     * Set on the background coroutine before GET_VIDEO_ITEM_UPDATED is posted, so observers of
     * that state read the new item; null until the first successful load.
     */
    var videoItem: VideoItem? = null

    var sections: List<VideoItem2> = listOf()
    var videoItems: List<VideoItem> = listOf()
    var history = arrayListOf<Any>()
    var initialLoad = true

    var currentVideoId = 0

    @JvmField
    val viewState: MutableLiveData<ViewState> = MutableLiveData(ViewState.NONE)

    init {
        // reads the kids-mode flag; the value is not kept
        AuthSession2.getIsKidsModeOn()
    }

    var userFlowOptions: UserFlowOptions? = null
    /**
     * False for the first tickets-enabled load, then true for every later one, and passed as-is to
     * getTicketTimeRemaining.
     */
    private var ticketsRequested = false

    /**
     * Keeps the message of the last failed load, which may be null; a later success does not clear
     * it.
     */
    var errorMessage: String? = null


    fun getAndUpdateVideoModel(videoId: Int) {
        // Runs on Dispatchers.Default so session and repository calls stay off the main thread;
        // the job ends with the view model scope.
        viewModelScope.launch(Dispatchers.Default) {
            val status = viewState
            try {
                val authSession = AuthSession.getSession()
                val currentIdentity = authSession.user.currentIdentity
                val domainId = currentIdentity.domainId
                val domainRepository = DomainRepository
                var videoItem = domainRepository.getVideoItem(domainId, videoId)
                // for PP series, load the first ancestor video instead
                videoItem = if (videoItem.isPpSeries == true && videoItem.ancestorVideoIds.isNotEmpty()) {
                    // Only the first ancestor id is used: ancestorVideoIds of [12, 7] loads video
                    // 12, and the ticket lookup below then uses 12.
                    domainRepository.getVideoItem(domainId, videoItem.ancestorVideoIds[0].toInt())

                } else {
                    videoItem
                }
                val authSession2 = AuthSession.getSession()

                val identity = authSession2.user?.currentIdentity
                if (identity != null) {
                    val domainInfo = identity.domainInfo
                    if (domainInfo != null && domainInfo.isTicketsEnabled) {
                        // A null answer counts as zero seconds.
                        val ticketTimeRemainingSecs = domainRepository.getTicketTimeRemaining(domainId, videoItem.videoId, ticketsRequested)
                                ?: 0
                        val videoProgress = videoItem.videoProgress
                        // Existing progress always takes the new ticket time, even 0; with no
                        // progress, a record is created only when the time is positive.
                        if (videoProgress != null) {
                            videoProgress.ticketTimeRemainingSecs = ticketTimeRemainingSecs
                        } else if (ticketTimeRemainingSecs > 0) {
                            videoItem.videoProgress = VideoProgressModel(
                                    videoId = videoItem.videoId,
                                    ancestorVideoIds = videoItem.ancestorVideoIds.join(),
                                    durationSeconds = videoItem.durationSeconds,
                                    ticketTimeRemainingSecs = ticketTimeRemainingSecs,
                                    airPlayState = arrayListOf())
                        }
                        ticketsRequested = true
                    }
                }

                this@MovieDetailViewModel.videoItem = videoItem
                status.postValue(ViewState.GET_VIDEO_ITEM_UPDATED)

            } catch (throwable: Throwable) {
                errorMessage = throwable.message
                status.postValue(ViewState.GET_VIDEO_ITEM_ERROR)
            }
        }
    }

    var isRefreshing = false
        get() = field
        set(value) {
            field = value
        }


    companion object {
        fun getNetworkType(): NetworkType {
            val connection = if (TalletixApplication.accessorsInstance.networkType == ConnectionType.WIFI) "WIFI"
            else if (TalletixApplication.accessorsInstance.networkType == ConnectionType.MOBILE) "MOBILE"
            else ""

            val model = Build.MODEL
            // DATA_ONLY needs a known non-WIFI connection, a model name not starting with LG, and
            // cellular_data not ON (default OFF). Mobile with cellular_data ON, or on an LG model,
            // gives WIFI; an unknown connection gives NONE.
            if (connection != "" && !model.startsWith("LG") && Prefs2.getPreference("cellular_data", "OFF") != "ON" && connection != "WIFI") {
                return NetworkType.DATA_ONLY
            } else if (connection != "") {
                return NetworkType.WIFI
            }
            return NetworkType.NONE
        }
    }
}
