/*
 * Loads one video's details, the related search results and a recommended collection for a movie
 * detail screen, and adds or removes the video in the user's watch list. Each loading method
 * starts a coroutine on the IO dispatcher and stores its result or error message in a public
 * field. It then posts a MovieDetailState, so observers read that field after the state changes.
 * User choices leave through the constructor's callbacks, picked by userFlowOptions. A companion
 * function maps the current connection and settings to a NetworkOptions value.
 */
package com.talletix.ui.home

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.models.BaseVideoModel
import com.talletix.models.ExoPlayerModel
import com.talletix.models.ReducedVideoModel
import com.talletix.models.TokenModel
import com.talletix.models.VideoModel
import com.talletix.models.VideoProgressModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.DataConnectionType
import com.talletix.utils.IdType
import com.talletix.utils.MovieDetailState
import com.talletix.utils.NetworkOptions
import com.talletix.utils.UserFlowOptions
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.openapitools.kapi.apis.KuiApi
import unnamed.RatedState

/**
 * The callbacks are supplied by whoever creates this class, and they are invoked only from
 * handleUserFlow and onTrailerClicked.
 */
class MovieDetailViewModel @Inject constructor(
  val onVideoSelected: (VideoModel) -> Unit,
  val onVideoShared: (VideoModel) -> Unit,
  val onVideoDownloaded: (VideoModel) -> Unit,
  val onVideoRated: (VideoModel) -> Unit,
  val onPlayerStarted: (ExoPlayerModel, BaseVideoModel) -> Unit,
  val onPlayerStopped: (ExoPlayerModel, BaseVideoModel) -> Unit,
  val onPlayerPaused: (ExoPlayerModel, BaseVideoModel) -> Unit,
  val onPlayerResumed: (ExoPlayerModel, BaseVideoModel) -> Unit,
  val onCollectionSelected: (String, String, IdType) -> Unit,
  val onCollectionShared: (String, String, IdType) -> Unit,
  val onProductSelected: (String, String, IdType) -> Unit,
  val onProductShared: (String, String, IdType) -> Unit,
  val onPrimaryFlow: () -> Unit,
  val onSecondaryFlow: () -> Unit,
  val onTertiaryFlow: () -> Unit,
  val onQuaternaryFlow: () -> Unit) : ViewModel() {

  /**
   * When this is null, handleUserFlow does nothing and onTrailerClicked falls through to
   * onVideoSelected.
   */
  var userFlowOptions: UserFlowOptions? = null

  /**
   * Set by getAndUpdateVideoModel just before GET_VIDEO_ITEM_UPDATED is posted; for a series entry
   * with ancestors it holds the first ancestor's video instead.
   */
  var video: VideoModel? = null

  /**
   * Holds the message of the latest failure from any loading method; each failure overwrites it,
   * and success does not clear it.
   */
  var errorMessage: String? = null

  var isLoading = false

  /**
   * Grows page by page in getRecommendedProductVideos and is replaced when page 0 is loaded.
   */
  var recommendedProductVideos: List<ReducedVideoModel> = emptyList()

  /** How many related videos there are in all, over every page. */
  var relatedCount = 0

  /** Whether pages of related videos remain to be loaded. */
  val hasMoreRelated get() = recommendedProductVideos.size < relatedCount

  var recommendedCollectionVideos: List<VideoModel> = emptyList()

  /**
   * Written with postValue because every writer here runs on the IO dispatcher; observers then
   * read the field that matches the posted state.
   */
  val state: MutableLiveData<MovieDetailState> = MutableLiveData(MovieDetailState.NONE)

  /**
   * Passed to the access-time lookup as keepCached.
   */
  private var ticketsEnabled: Boolean

  init {
    TokenModel.getIsKidsModeOn()
    ticketsEnabled = true
  }

  fun getAndUpdateVideoModel(videoId: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        // If there is no current identity this throws, and the catch below turns that into
        // GET_VIDEO_ITEM_ERROR.
        val domainId = AuthService.getInstance().user.currentIdentity!!.domainId
        var video = KapiService.getVideo(domainId, videoId)
        // A series entry with ancestors is swapped for the video of its first ancestor, so every
        // later step uses that video's id.
        if (video.isPpSeries == true && video.ancestorVideoIds.isNotEmpty()) {
          video = KapiService.getVideo(domainId, video.ancestorVideoIds[0])
        }

        val user = AuthService.getInstance().user
        if (user?.currentIdentity?.domainInfo?.isTicketsEnabled == true) {
          // A null remaining time counts as 0.
          val timeRemaining = KapiService.getVideoAccessRemainingTime(
            domainId = domainId,
            videoId = video.videoId,
            keepCached = ticketsEnabled
          ) ?: 0

          // Existing progress always takes the new time, even 0; a new progress record is made
          // only when time remains, so with 0 and no progress, videoProgress stays null.
          if (video.videoProgress != null) {
            video.videoProgress!!.ticketTimeRemainingSecs = timeRemaining
          } else if (timeRemaining > 0) {
            video.videoProgress = VideoProgressModel(
              videoId = video.videoId,
              ancestorVideoId = video.ancestorVideoIds.firstOrNull(),
              durationSecs = video.durationSeconds,
              ticketTimeRemainingSecs = timeRemaining,
              currentPositions = mutableListOf()
            )
          }
          ticketsEnabled = true
        }

        this@MovieDetailViewModel.video = video
        state.postValue(MovieDetailState.GET_VIDEO_ITEM_UPDATED)
      } catch (e: Throwable) {
        errorMessage = e.message
        state.postValue(MovieDetailState.GET_VIDEO_ITEM_ERROR)
      }
    }
  }

  /**
   * Runs at most one flow callback: ordinals 2 to 5 map in order to primary through quaternary,
   * and any other ordinal or null does nothing, so reordering UserFlowOptions changes which
   * callback runs.
   */
  fun handleUserFlow() {
    // Flows are matched by their position in UserFlowOptions.
    when (userFlowOptions?.ordinal) {
      2 -> onPrimaryFlow.invoke()
      3 -> onSecondaryFlow.invoke()
      4 -> onTertiaryFlow.invoke()
      5 -> onQuaternaryFlow.invoke()
      else -> {
      }
    }
  }

  fun addVideoToMyWatchList(videoId: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val watchList = AuthService.getInstance().user.watchList
        val listId = watchList!!.listId
        // The returned item is added to the cached watch list so it matches the server without a
        // reload; a null watch list throws and ends in WATCHLIST_ERROR.
        val watchListItemModel = KapiService.addWatchlistItem(listId, videoId)
        AuthService.getInstance().user.watchList!!.itemList.add(watchListItemModel)
        state.postValue(MovieDetailState.WATCHLIST_ADDED)
      } catch (e: Throwable) {
        errorMessage = e.message
        state.postValue(MovieDetailState.WATCHLIST_ERROR)
      }
    }
  }

  fun deleteFromMyWatchlist(videoId: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val watchList = AuthService.getInstance().user.watchList
        // When the video is not in the cached list, no request is sent, but WATCHLIST_DELETED is
        // still posted.
        val item = watchList!!.getWatchListItem(videoId)
        item?.let {
          val listId = AuthService.getInstance().user.watchList!!.listId
          val itemId = it.itemId
          KapiService.api.watchlistItemControllerDeleteWatchlistItem(
            listId,
            itemId,
            "Android/com.talletix/6.28.0/1004"
          )
          // The cached item is removed only after the delete call returns without throwing.
          AuthService.getInstance().user.watchList!!.itemList.remove(it)
        }
        state.postValue(MovieDetailState.WATCHLIST_DELETED)
      } catch (e: Throwable) {
        errorMessage = e.message
        state.postValue(MovieDetailState.WATCHLIST_ERROR)
      }
    }
  }

  fun getRecommendedCollectionVideos(collectionId: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val domainId = AuthService.getInstance()
          .user.currentIdentity!!.domainId
        // Replaces the whole list; failures share the error state used by the product search.
        recommendedCollectionVideos = KapiService.getVideos(domainId, collectionId)
        state.postValue(MovieDetailState.GET_RECOMMENDED_COLLECTION_LOADED)
      } catch (e: Throwable) {
        errorMessage = e.message
        state.postValue(MovieDetailState.GET_RECOMMENDED_PRODUCT_OR_COLLECTION_ERROR)
      }
    }
  }

  /**
   * pageNumber is the page requested; pageSize is not sent, since KapiService asks for pages of 20.
   */
  fun getRecommendedProductVideos(pageNumber: Int, pageSize: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val domainId = AuthService.getInstance().user.currentIdentity!!.domainId

        val isKidsModeOn = TokenModel.getIsKidsModeOn()
        val sortOption = KuiApi.SortSearchControllerSearchVideos.relevance
        // Searches with an empty query and every optional argument null, sorted by relevance, for
        // the requested page.
        val result =
          KapiService.searchVideos(
            domainId,
            isKidsModeOn,
            "",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            pageNumber,
            sortOption
          )
        // A later page is added after the pages already loaded.
        recommendedProductVideos = (if (pageNumber > 0) recommendedProductVideos else emptyList()) + result.videos
        // This is the total over all pages. For example, with 40 videos loaded and a count of 57,
        // hasMoreRelated is true; after a third page of 17 it turns false.
        relatedCount = result.videoCount
        state.postValue(MovieDetailState.GET_RECOMMENDED_PRODUCT_LOADED)
      } catch (e: KapiException) {
        // A KapiException keeps its own message when it has one; any other failure below gets the
        // generic error text.
        errorMessage = e.message ?: TalletixApplication.instance.resources.getString(R.string.generic_error)
        state.postValue(MovieDetailState.GET_RECOMMENDED_PRODUCT_OR_COLLECTION_ERROR)
      } catch (e: Throwable) {
        errorMessage = TalletixApplication.instance.resources.getString(R.string.generic_error)
        state.postValue(MovieDetailState.GET_RECOMMENDED_PRODUCT_OR_COLLECTION_ERROR)
      }
    }
  }

  companion object {
    fun getNetworkOptions(): NetworkOptions {
      // Any connection type other than Wi-Fi or mobile maps to an empty string, which yields NONE
      // below.
      val connectionType: String =
        if (TalletixApplication.instance.getNetworkType() === DataConnectionType.WIFI) {
          "WIFI"
        } else if (TalletixApplication.instance.getNetworkType() === DataConnectionType.MOBILE) {
          "MOBILE"
        } else {
          ""
        }
      return if (connectionType != "") {
        // With a connection, WIFI is returned on Wi-Fi, when the cellular data setting is on, or
        // when the device model contains LG; for example, mobile with the setting off on another
        // model gives DATA_ONLY.
        if (Build.MODEL.contains("LG") || SharedPrefUtils.isCellularDataOn || connectionType == "WIFI") {
          NetworkOptions.WIFI
        } else {
          NetworkOptions.DATA_ONLY
        }
      } else {
        NetworkOptions.NONE
      }
    }
  }

  // home
  val ratedState = MutableLiveData(RatedState.NONE)
  var videoItemsRequested = false
  /** Set when a trailer is opened, so the next play is logged as a play after the trailer. */
  var isRefreshing = false

  /** Opens the trailer through the route of the tab the detail was opened from. */
  fun onTrailerClicked(video: VideoModel?) {
    // A null video does nothing and leaves isRefreshing unchanged.
    if (video == null) return
    isRefreshing = true
    // A null userFlowOptions, or any tab not listed here, goes to onVideoSelected.
    when (userFlowOptions) {
      UserFlowOptions.BROWSETAB -> onVideoShared.invoke(video)
      UserFlowOptions.SEARCHTAB -> onVideoDownloaded.invoke(video)
      UserFlowOptions.MYLISTTAB -> onVideoRated.invoke(video)
      else -> onVideoSelected.invoke(video)
    }
  }
}
