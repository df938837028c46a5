/*
 * Shows the detail screen for one video, playlist or collection, and starts playback or a user
 * flow from it. onCreate reads the requested video id, the originating tab and any saved scroll
 * offset. onCreateView binds the views, observes MovieDetailViewModel and the activity-scoped
 * ChromecastPlayViewModel, and asks for the video by id. MovieDetailStateHandler is given the
 * fragment and its root view. The public update methods read state kept in fields such as
 * currentVideo, videoList and relatedVideos. Playback goes to the cast view model while a cast
 * session is connected, and otherwise to a player callback on the view model picked by the
 * originating tab.
 */
package com.talletix.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.talletix.ChromecastPlayViewModel
import com.talletix.CollectionListAdapter
import com.talletix.TalletixApplication
import com.talletix.PlayVideoFlowViewModel
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.UserFlowViewModel
import com.talletix.VideoListAdapter
import com.talletix.models.BaseVideoModel
import com.talletix.models.ExoPlayerModel
import com.talletix.models.ReducedVideoModel
import com.talletix.models.TokenModel
import com.talletix.models.VideoModel
import com.talletix.utils.AuthService
import com.talletix.utils.DialogHelper
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.UserFlowOptions
import com.talletix.view.ExpandableMetadataView
import com.talletix.view.WrapContentLinearLayoutManager
import io.sentry.Sentry
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.openapitools.kapi.models.CaptionLabelDto
import org.openapitools.kapi.models.CollectionDto
import org.openapitools.kapi.models.VideoPolymorphDto
import unnamed.CastSessionState
import unnamed.CastState
import com.talletix.interfaces.DialogListenerWithRetry
import unnamed.MovieDetailStateHandler
import unnamed.LoginViewModel
import unnamed.ActionClickListener3
import unnamed.PlaybackPreferences
import unnamed.RatedState
import unnamed.SignUpViewModel
import unnamed.WatchlistFlowViewModel

class MovieDetailFragment : BaseFragment() {

    /**
     * Holds the activity-scoped flow view model last started by openVideo for the WATCHLIST or
     * PLAY_VIDEO option; it stays null until one of those runs.
     */
    private var actionViewModel: UserFlowViewModel? = null


    lateinit var clTicketLayout: ConstraintLayout
    lateinit var llTicketInfo: View
    lateinit var tvTicketCost: TextView
    private lateinit var tvTicketDivider: TextView
    lateinit var tvViewingWindow: TextView
    lateinit var tvViewingWindowRemaining: TextView
    lateinit var tvWatchNow: TextView
    lateinit var tvContinueEpisode: TextView
    lateinit var tvVideoNum: TextView



    private lateinit var imgCC: ImageView
    private lateinit var imgAD: ImageView
    private lateinit var imgSubtitles: ImageView

    lateinit var scrollView: ScrollView
    /**
     * Scroll offset of scrollView. It is read from the saved state in onCreate and captured in
     * onDestroyView and onSaveInstanceState, so restoreScrollPosition can reapply it when the view
     * is rebuilt.
     */
    private var scrollY: Int = 0
    @JvmField var videoAdapter: VideoListAdapter? = null
    @JvmField var listHolder: CollectionListAdapter? = null
    private var ratedSuccessView: View? = null
    lateinit var viewModel: MovieDetailViewModel
    /**
     * Must be assigned before onCreateView runs, because both view models are built from it there
     * and a lateinit read before assignment throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @JvmField var isActive = true
    lateinit var chromeCastViewModel: ChromecastPlayViewModel
    @JvmField var pendingFlag = false
    lateinit var imgAgeRating: ImageView
    lateinit var imgAdd: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvTagLine: TextView
    lateinit var tvDuration: TextView
    lateinit var tvYear: TextView
    lateinit var llWatchlist: LinearLayout
    lateinit var llPercentage: LinearLayout
    lateinit var llTrailer: LinearLayout
    lateinit var rlRelatedVideo: RelativeLayout
    lateinit var rlProgressContainer: RelativeLayout
    lateinit var viewExpandableMetadata: ExpandableMetadataView
    lateinit var rvVideos: RecyclerView
    lateinit var rlListVideos: RelativeLayout
    lateinit var rvVideosCollection: RecyclerView
    lateinit var layoutAddShare: LinearLayout
    lateinit var rlSpinnerContainer: RelativeLayout
    /**
     * True only when the signed-in identity has domain info with tickets enabled; it decides which
     * branch updateTicketLayout takes.
     */
    var ticketsEnabled = false
    @JvmField var currentVideo: VideoModel? = null
    /**
     * Child items of currentVideo; playVideo substitutes its first entry for a non-video selection
     * and hands the whole list to the player model.
     */
    @JvmField var videoList: ArrayList<VideoModel>? = null
    /**
     * Id taken from the navigation arguments; onCreateView and RetryBackListener.onRetry load the
     * video only through this id.
     */
    @JvmField var startVideoId = 0
    lateinit var imgVideo: ImageView
    lateinit var imgKidsBadge: ImageView
    @JvmField var relatedVideos: List<ReducedVideoModel>? = null
    private var userFlowOptions: UserFlowOptions? = null
    @JvmField var flagReady = false

    /**
     * Used by playVideo in place of a non-video, non-collection selection when videoList is
     * non-empty.
     */
    @JvmField var fallbackVideo: VideoModel? = null
    /**
     * restoreScrollPosition acts only when this is above 1, so values of 0 or 1 leave the scroll
     * wherever the layout puts it.
     */
    @JvmField var loadCount = 0

    /**
     * Reapplies the remembered offset once the scroll view can take it. Scrolling before layout
     * would be clamped against a zero content height, which is why a not-yet-laid-out view gets a
     * one-shot layout listener instead.
     */
    fun restoreScrollPosition() {

        if (loadCount > 1) {
            if (scrollY <= 0) {
                // With no saved offset, the view is scrolled to the top after a 300 ms delay,
                // posted through the spinner container's message queue.
                rlSpinnerContainer.postDelayed({ scrollView.fullScroll(View.FOCUS_UP) }, 300)
            }
            // Copied into a local so the listener scrolls to the value seen now, even if scrollY
            // changes before layout completes.
            val position = scrollY
            if (position > 0) {
                if (scrollView.isLaidOut && !scrollView.isLayoutRequested) {
                    scrollView.scrollTo(0, position)
                } else {
                    scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first so it fires for one layout pass
                            // only; later relayouts do not pull the user back to the saved offset.
                            v.removeOnLayoutChangeListener(this)
                            v.scrollTo(0, position)
                        }
                    })
                }
            }
        }

    }

    /**
     * Passed to retry dialogs. Retry requests the same startVideoId again, and cancelling leaves
     * the screen through the back dispatcher. It does nothing if the fragment is no longer
     * attached to an activity.
     */
    class RetryBackListener(private val fragment: MovieDetailFragment) : DialogListenerWithRetry {
        override fun onRetry() {
            fragment.viewModel.getAndUpdateVideoModel(fragment.startVideoId)
        }

        override fun onRetryCancel() {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Bundle.getInt returns 0 for a missing key, so a first launch and a saved offset of 0
        // both mean no saved scroll.
        scrollY = bundle?.getInt("scrollY") ?: 0
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments, so navigation must always supply them.
        startVideoId = MovieDetailFragmentArgs.fromBundle(requireArguments()).videoId
        userFlowOptions = MovieDetailFragmentArgs.fromBundle(requireArguments()).currentTab
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        super.onCreateView(layoutInflater, viewGroup, bundle)

        // The detail view model is scoped to this fragment, while the cast view model is scoped to
        // the activity and shared with anything else in it using the same factory.
        viewModel = ViewModelProvider(this, viewModelFactory)[MovieDetailViewModel::class.java]
        chromeCastViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[ChromecastPlayViewModel::class.java]

        // Reset before the observer below is added, so the first value the observer receives is
        // NONE.
        viewModel.ratedState.value = RatedState.NONE
        viewModel.userFlowOptions = userFlowOptions

        val currentIdentity = AuthService.getInstance().user?.currentIdentity
        val domainInfo = currentIdentity?.domainInfo
        // Any missing link in the chain of user, identity and domain info leaves tickets disabled.
        ticketsEnabled = domainInfo != null && domainInfo.isTicketsEnabled

        ratedSuccessView = layoutInflater.inflate(R.layout.rated_success_view, viewGroup, false)
        ratedSuccessView!!.findViewById<LinearLayout>(R.id.user_rated_view)

        val view = layoutInflater.inflate(R.layout.fragment_movie_details, viewGroup, false)
        clTicketLayout = view.findViewById(R.id.cl_ticket_block)
        clTicketLayout.setOnClickListener(ActionClickListener3(this, 6))
        llTicketInfo = view.findViewById(R.id.ll_ticket_info)
        tvTicketCost = view.findViewById(R.id.txt_ticket_cost)
        tvTicketDivider = view.findViewById(R.id.txt_ticket_divider)
        tvViewingWindow = view.findViewById(R.id.txt_viewing_window)
        tvViewingWindowRemaining = view.findViewById(R.id.tv_viewing_window_remaining)
        tvWatchNow = view.findViewById(R.id.txt_watch_now)
        tvContinueEpisode = view.findViewById(R.id.txt_episode)
        // The ticket play icon opens currentVideo through openVideo, so it expects the video to
        // have been bound before the user can tap it.
        view.findViewById<ImageView>(R.id.img_ticket_play).setOnClickListener { openVideo(currentVideo!!) }
        tvVideoNum = view.findViewById(R.id.tv_video_num)
        imgVideo = view.findViewById(R.id.img_video)
        imgKidsBadge = view.findViewById(R.id.kids_badge)
        imgCC = view.findViewById(R.id.img_cc)
        imgAD = view.findViewById(R.id.img_ad)
        imgSubtitles = view.findViewById(R.id.img_subtitles)
        imgAgeRating = view.findViewById(R.id.img_age_rating)
        imgAdd = view.findViewById(R.id.img_add)
        tvTitle = view.findViewById(R.id.txt_title)
        tvTagLine = view.findViewById(R.id.tv_tag_line)
        tvDuration = view.findViewById(R.id.tv_video_duration)
        tvYear = view.findViewById(R.id.txt_year)
        llWatchlist = view.findViewById(R.id.layout_add_playlist)
        view.findViewById<Button>(R.id.btn_see_more).setOnClickListener {
            viewExpandableMetadata.visibility = View.VISIBLE
        }
        llPercentage = view.findViewById(R.id.ll_progress_percentage)
        rlProgressContainer = view.findViewById(R.id.rl_progress_container)
        rlSpinnerContainer = view.findViewById(R.id.rl_spinner_container)
        scrollView = view.findViewById(R.id.scrollview)
        rlRelatedVideo = view.findViewById(R.id.rl_related_video)
        viewExpandableMetadata = view.findViewById(R.id.view_expandable_metadata)
        rlListVideos = view.findViewById(R.id.rl_list_videos)
        rvVideosCollection = view.findViewById(R.id.rv_videos_collection)
        view.findViewById<LinearLayout>(R.id.ll_cast_mini_hidden_view_collection)
        view.findViewById<LinearLayout>(R.id.ll_members_only_add_watchlist_and_share)
            .visibility = View.VISIBLE
        layoutAddShare = view.findViewById(R.id.layout_add_share)
        llTrailer = view.findViewById(R.id.layout_trailer)
        // Gives screen readers a spoken label made of the trailer text and the button text joined
        // by ". ".
        llTrailer.contentDescription =
            resources.getString(R.string.trailer) + ". " + resources.getString(R.string.button)
        llTrailer.setOnClickListener {
            viewModel.onTrailerClicked(currentVideo)
        }

        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // registered again on the next onCreateView, rather than piling up on the fragment's own
        // lifecycle.
        viewModel.ratedState.observe(viewLifecycleOwner, ::updateRatingState)
        viewModel.state.observe(viewLifecycleOwner, MovieDetailStateHandler(this, view))

        chromeCastViewModel.castState.observe(viewLifecycleOwner) { setMiniControllerState(it) }
        chromeCastViewModel.sessionState.observe(viewLifecycleOwner) { setMiniControllerState(it) }
        // Ids of 0 or below are not requested at all.
        if (startVideoId > 0) {
            viewModel.getAndUpdateVideoModel(startVideoId)
        }
        return view
    }

    fun updateRatingState(ratedState: RatedState) {
    }

    fun setMiniControllerState(castState: CastState) {
    }

    fun setMiniControllerState(sessionState: CastSessionState) {
    }

    /**
     * Binds rvVideos to the same view id as rvVideosCollection. The layout manager, animator and
     * flags are set only when no layout manager is present, so repeated calls keep the existing
     * setup.
     */
    fun initVideosRecycler(view: View) {
        rvVideos = view.findViewById(R.id.rv_videos_collection)
        if (rvVideos.getLayoutManager() == null) {
            rvVideos.setHasFixedSize(true)
            rvVideos.setLayoutManager(
                WrapContentLinearLayoutManager(
                    requireActivity(),
                    RecyclerView.VERTICAL
                )
            )
            rvVideos.setItemAnimator(DefaultItemAnimator())
            // Turning off nested scrolling lets the enclosing ScrollView handle the gesture, so
            // the list scrolls with the page instead of on its own.
            rvVideos.setNestedScrollingEnabled(false)
        }
    }

    /**
     * Casts the host to RootTabbarActivity. A host of another type throws ClassCastException, and
     * a null activity throws a NullPointerException from the !! operator.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as RootTabbarActivity?)!!.setToolbarState("", true)
        (activity as RootTabbarActivity?)!!.setToolbarTitle("")
    }

    /**
     * Each of the three icons is shown only if the video has that caption type and is gone
     * otherwise. A null video leaves all icons as they were.
     */
    fun updateCaptionIcons(video: VideoModel?) {
        if (video != null) {

            imgCC.visibility = if (video.getHasCaptionType(CaptionLabelDto.Type.closed_captions)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            imgAD.visibility = if (video.getHasCaptionType(CaptionLabelDto.Type.audio_description)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            imgSubtitles.visibility = if (video.getHasCaptionType(CaptionLabelDto.Type.subtitles)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Shows the view model's current errorMessage under the error title, then clears it to null
     * once it has been handed to the dialog.
     */
    fun showErrorDialog() {
        DialogHelper.showErrorDialog(
            requireActivity(), getResources().getString(R.string.error),
            viewModel.errorMessage
        )
        viewModel.errorMessage = null
    }

    /**
     * Non-episodic collections hide the ticket block. Episodic or serial collections, playlists
     * and single videos fill it through updateTicketLayout. Any other type leaves the block
     * unchanged. The scroll restore runs in every case, after the block's size is settled.
     * currentVideo must be non-null.
     */
    fun updateVideoTypeLayout() {
        when (currentVideo!!.type) {
            VideoPolymorphDto.Type.collection -> {
                if (currentVideo!!.isEpisodicOrSerial()) {
                    updateTicketLayout()
                } else {
                    clTicketLayout.visibility = View.GONE
                }
            }
            VideoPolymorphDto.Type.playlist, VideoPolymorphDto.Type.video -> {
                updateTicketLayout()
            }
        }
        restoreScrollPosition()
    }

    /**
     * Creates the adapter once and attaches it to rvVideos, so initVideosRecycler must have run
     * first. Later calls only replace its list and redraw. Clicking an item routes to openVideo.
     */
    fun updateRelatedAdapter() {
        relatedVideos = viewModel.recommendedProductVideos
        if (videoAdapter == null) {
            videoAdapter = VideoListAdapter(
                TalletixApplication.Accessors.getAppContext(),
                false,
                { video: BaseVideoModel -> openVideo(video) }
            ).apply {
                // PREVENT_WHEN_EMPTY keeps RecyclerView from restoring its saved scroll state
                // until the adapter has items, so a restore before the data arrives is not lost.
                stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
            // Requires viewModel.recommendedProductVideos to be non-null when the adapter is first created.
            videoAdapter!!.videos = ArrayList(relatedVideos!!); videoAdapter!!.notifyDataSetChanged()
            rvVideos.adapter = videoAdapter
        } else {
            videoAdapter!!.videos = ArrayList(viewModel.recommendedProductVideos); videoAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * After the toast, the watchlist icon and its label are refreshed from currentVideo's
     * watchlist flag.
     */
    fun showWatchlistToast(added: Boolean) {
        if (added) {
            Toast.makeText(context, "Video added to the watchlist", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "Video removed from watchlist", Toast.LENGTH_SHORT).show()
        }
        updateWatchlistView2()
    }

    /**
     * Builds an ExoPlayerModel for the chosen video and sends it to casting or to local playback.
     */
    fun playVideo(selectedVideo: VideoModel?) {

        var video = selectedVideo

        // Without a current video or a video to play, show the load error instead
        if (currentVideo == null || video == null) {
            viewModel.errorMessage = resources.getString(R.string.failed_to_load_video)
            showErrorDialog()
            return
        }

        // Sets the overlay time. Playlists and non-episodic collections get 15000 ms, episodic or
        // serial collections get 45000 ms, and a single video keeps null. For example, a playlist
        // gives timeOverlay = 15000.
        var timeMillis: Int? = null;
        if (currentVideo!!.type == VideoPolymorphDto.Type.playlist ||
            (currentVideo!!.type == VideoPolymorphDto.Type.collection && !currentVideo!!.isEpisodicOrSerial())
        ) {
            timeMillis = 15 * 1000;
        } else if (currentVideo!!.type == VideoPolymorphDto.Type.collection) {
            if (currentVideo!!.isEpisodicOrSerial()) {
                timeMillis = 45 * 1000;
            }
        }

        // A non-video item is replaced by the first entry of videoList when it is a collection,
        // otherwise by fallbackVideo if set
        if (video.type != VideoPolymorphDto.Type.video &&
            videoList != null && !videoList!!.isEmpty()
        ) {
            // Example: selecting a playlist while fallbackVideo is set plays fallbackVideo, while
            // selecting a collection plays videoList[0] even if fallbackVideo is set. With
            // videoList null or empty, the selection is played as it is.
            if (video.type == VideoPolymorphDto.Type.collection) {
                video = videoList!![0] as VideoModel
            } else if (fallbackVideo != null) {
                video = fallbackVideo
            } else {
                video = videoList!![0] as VideoModel
            }
        }

        viewModel.videoItemsRequested = false

        // While a cast session is connected, the video is handed to the cast view model
        // instead of the local player
        val session = ChromecastPlayViewModel.getCastSession()
        if (session != null && session.isConnected) {
            // The cast view model's currentVideo and playerModel are set before castVideo is
            // called, so the model is already in place when casting starts. The same parent, list
            // and overlay fields are copied as in the local branch.
            chromeCastViewModel.currentVideo = video!!
            val model = ExoPlayerModel()
            model.videoId = video.videoId
            model.title = video.title
            model.videoItemsParent = currentVideo
            model.videoItemsList = videoList
            model.timeOverlay = timeMillis
            chromeCastViewModel.playerModel = model

            chromeCastViewModel.castVideo(video.videoId)
        } else {

            val model = ExoPlayerModel()
            model.videoId = video!!.videoId
            model.title = video.title
            model.videoItemsParent = currentVideo
            model.videoItemsList = videoList
            model.timeOverlay = timeMillis

            // isRefreshing is cleared as soon as it is seen, so the play-after-trailer analytics
            // event is logged once per refresh.
            if (viewModel.isRefreshing) {
                viewModel.isRefreshing = false
                FAnalyticsTracker.logEvent(
                    FirebaseAnalyticsEvent("trailer",
                    "play_after_trailer", "player")
                )
            }

            // Playback timing is reset before the tab routing. Start time becomes now, pause time
            // becomes -1 and the paused position becomes 0. This happens even when the routing
            // below returns without playing.
            PlaybackPreferences.getInstance().setPlayVideoStartTime(System.currentTimeMillis())
            PlaybackPreferences.getInstance().setPlayVideoPauseTime(-1L)
            PlaybackPreferences.getInstance().setPauseVideoTime(0L)

            val userOptions = viewModel.userFlowOptions

            // The tab the detail was opened from picks its player route; other and null options
            // return without playing.
            when (userOptions) {
                UserFlowOptions.HOMETAB -> {
                    viewModel.onPlayerStarted.invoke(model, video)
                }
                UserFlowOptions.BROWSETAB -> {
                    viewModel.onPlayerStopped.invoke(model, video)
                }
                UserFlowOptions.SEARCHTAB -> {
                    viewModel.onPlayerPaused.invoke(model, video)
                }
                UserFlowOptions.MYLISTTAB -> {
                    viewModel.onPlayerResumed.invoke(model, video)
                }
                else -> {
                    return
                }
            }
        }
    }

    /**
     * Shows the progress bar only for a video with progress. The filled part's layout weight is
     * the progress percentage, so 40 percent gives a weight of 40.0. Any other case, including a
     * null video, hides the bar.
     */
    fun updateProgress(video: VideoModel?) {
        if (video != null && video.hasProgress) {
            rlProgressContainer.visibility = View.VISIBLE
            rlProgressContainer.contentDescription =
                getString(R.string.progress_desc, video.videoProgress!!.getPositionLabel())

            val layoutParam =
                llPercentage.layoutParams as LinearLayout.LayoutParams
            layoutParam.weight = video.videoProgress!!.getPercentage().toFloat()
            llPercentage.layoutParams = layoutParam
        } else {
            rlProgressContainer.visibility = View.GONE
        }
    }

    /**
     * Related videos are shown only when the list is non-empty and currentVideo is a single video;
     * playlists and collections always hide the section. currentVideo must be non-null.
     */
    fun updateRelatedVideosVisibility() {
        val videos = relatedVideos
        if (videos != null && videos.size > 0 &&
            currentVideo!!.type == VideoPolymorphDto.Type.video
        ) {
            rlRelatedVideo.visibility = View.VISIBLE
            return
        }
        rlRelatedVideo.visibility = View.GONE
    }

    /**
     * Fills the ticket cost and viewing-window texts for the given video. The divider between them
     * appears only when both a cost and a window exist.
     */
    fun updateViewingWindow(video: VideoModel) {
        // Check if video needs to be viewed within a certain time frame
        var remainingTime: Duration? = null
        val viewingWindowSeconds = video.viewingWindowSeconds
        if (viewingWindowSeconds != null) {
            remainingTime = viewingWindowSeconds.toDuration(DurationUnit.SECONDS)
        }

        // A kids video without ppu tickets counts as zero tickets outside of kids mode
        var ppuTickets = video.ppuTickets
        if (ppuTickets == null && video.isKids && !TokenModel.getIsKidsModeOn()) {
            ppuTickets = 0
        }

        // Show/hide ticket section if the video has a viewing window or ticket
        llTicketInfo.visibility =
            if (remainingTime == null && ppuTickets == null) View.GONE else View.VISIBLE
        tvTicketDivider.visibility =
            if (remainingTime == null || ppuTickets == null) View.GONE else View.VISIBLE

        if (ppuTickets != null) {
            // The ticket count is both the plural quantity and the format argument, so 1 selects
            // the singular form and 0 or 3 the plural one on English resources.
            tvTicketCost.text = resources.getQuantityString(
                R.plurals.ticket_cost,
                ppuTickets.toInt(),
                ppuTickets
            )
        }

        // Update the viewing window
        if (remainingTime != null) {

            // Windows longer than 72 hours are shown in whole days, and others in whole hours;
            // toLong truncates. For example, 259200 s is 72 h and shows as hours, while 360000 s
            // is 100 h and shows as 4 days.
            if (video.type == VideoPolymorphDto.Type.video) {
                val hours = remainingTime.toLong(DurationUnit.HOURS)
                if (hours > 72) {
                    val days = remainingTime.toLong(DurationUnit.DAYS)
                    tvViewingWindow.text =
                        resources.getString(R.string.viewing_window_single_days, days)
                } else {
                    tvViewingWindow.text =
                        resources.getString(R.string.viewing_window_single_hours, hours)
                }

            } else if (video.type == VideoPolymorphDto.Type.playlist || currentVideo!!.collectionType == CollectionDto.CollectionType.episodic) {
                val hours = remainingTime.toLong(DurationUnit.HOURS)
                if (hours > 72) {
                    val days = remainingTime.toLong(DurationUnit.DAYS)
                    tvViewingWindow.text =
                        resources.getString(R.string.viewing_window_playlist_days, days)
                } else {
                    tvViewingWindow.text =
                        resources.getString(R.string.viewing_window_playlist_hours, hours)
                }
            }
        }
    }

    /**
     * Sets the play label to continue or watch now from the progress flag and always shows the
     * ticket block. With tickets enabled, it shows either the ticket cost and window or, once
     * viewing has begun, the remaining-time label. With tickets disabled, both are hidden.
     */
    fun updateTicketLayout() {

        if (currentVideo!!.hasProgress) {
            tvWatchNow.text = getResources().getString(R.string.continue_watching)
        } else {
            tvWatchNow.text = getResources().getString(R.string.watch_now_single)
        }

        clTicketLayout.visibility = View.VISIBLE

        if (ticketsEnabled) {

            // Check if the viewing window is running or a free video was already started
            val hasWatchRemaining = currentVideo!!.videoProgress?.ticketTimeRemainingSecs ?: 0 > 0
            // A missing ticket price counts as 0, so a video with no price and with progress is
            // treated as started without a ticket. For example, ppuTickets 0 with progress takes
            // the remaining-time branch, while ppuTickets 2 with no remaining time shows the cost.
            val ppuTickets = currentVideo!!.ppuTickets?.toInt() ?: 0
            val startedWithoutTicket = ppuTickets == 0 && currentVideo!!.hasProgress
            if (!hasWatchRemaining && !startedWithoutTicket) {

                // Display viewing window but no remaining time (default)
                updateViewingWindow(currentVideo!!)

            } else {

                // Hide ticket info since viewing window is running/has been started
                llTicketInfo.visibility = View.GONE

                // Update the viewing window remaining label
                val timeLeftLabel =
                    currentVideo!!.videoProgress?.getTicketTimeRemainingLabel(false)
                // The label comes through a safe call, so it is null when the video has no
                // progress object.
                tvViewingWindowRemaining.text = timeLeftLabel
            }

        } else {
            // Hide ticket info and viewing window remaining
            llTicketInfo.visibility = View.GONE
            tvViewingWindowRemaining.visibility = View.GONE
        }
    }

    /**
     * With no current video it reports a Sentry message and returns without touching the views.
     * Otherwise it sets the icon for the current watchlist state.
     */
    fun updateWatchlistView2() {
        if (currentVideo == null) {
            Sentry.captureMessage("MovieDetailFragment updateWatchlistView() - video == null")
            return
        }

        if (currentVideo!!.isInWatchlist()) {
            // The tag keeps the action text for the current state, and it is reused below as the
            // spoken label of the watchlist layout.
            imgAdd.tag = getResources().getString(R.string.remove_watchlist)
            imgAdd.setImageDrawable(
                TalletixApplication.Accessors.getAppContext().getDrawable(
                    R.drawable.ic_watchlist_added
                )
            )
        } else {
            imgAdd.tag = getResources().getString(R.string.add_watchlist)
            imgAdd.setImageDrawable(
                TalletixApplication.Accessors.getAppContext().getDrawable(
                    R.drawable.ic_watchlist_add
                )
            )
        }

        llWatchlist.contentDescription = "${imgAdd.tag}. ${getResources().getString(
            R.string.button
        )}"
    }

    /**
     * A single video selected while a playlist or episodic collection is shown plays in place
     * through playVideo. Every other selection goes to the flow matching userFlowOptions. The tab
     * options and null fall into the empty branch and do nothing here.
     */
    fun openVideo(model: BaseVideoModel) {
        val openVideoClick =
            model is VideoModel && model.type == VideoPolymorphDto.Type.video

        if (currentVideo != null && openVideoClick) {
            if (currentVideo!!.type == VideoPolymorphDto.Type.playlist) {
                playVideo(model as VideoModel?)
                return
            } else if (currentVideo!!.collectionType == CollectionDto.CollectionType.episodic) {
                playVideo(model as VideoModel?)
                return
            }
        }

        when (viewModel.userFlowOptions) {
            UserFlowOptions.LOGIN -> {
                // Login, sign-up and the two action flows use activity-scoped view models, so the
                // flow started here is seen by other observers of the same activity.
                val viewModel = ViewModelProvider(
                    requireActivity(),
                    viewModelFactory
                )[LoginViewModel::class.java]
                viewModel.startLogin(model.videoId)
            }
            UserFlowOptions.SIGN_UP -> {

                ViewModelProvider(
                    requireActivity(),
                    viewModelFactory
                )[SignUpViewModel::class.java].let { mainViewModel ->
                    mainViewModel.onSignUpRequested!!.invoke(model.videoId)
                }
            }
            UserFlowOptions.WATCHLIST -> {
                actionViewModel =
                    ViewModelProvider(requireActivity(), viewModelFactory)[WatchlistFlowViewModel::class.java]
                actionViewModel!!.startFlow(model.videoId)
            }
            UserFlowOptions.PLAY_VIDEO -> {
                actionViewModel =
                    ViewModelProvider(requireActivity(), viewModelFactory)[PlayVideoFlowViewModel::class.java]
                actionViewModel!!.startFlow(model.videoId)
            }
            else -> {
            }
        }
    }
    override fun onDestroyView() {
        // The isInitialized checks allow teardown of a view whose setup did not finish; rvVideos
        // is assigned only in initVideosRecycler.
        if (::scrollView.isInitialized) {
            // The offset is saved here because the fragment can stay on the back stack without its
            // view, and the value is needed when the view is rebuilt.
            scrollY = scrollView.scrollY
        }
        if (::rvVideos.isInitialized) {
            rvVideos.clearOnScrollListeners()
        }
        // Dropping the adapters makes updateRelatedAdapter build a new one for the next view
        // instead of keeping the old view's adapter.
        videoAdapter = null
        listHolder = null
        viewModel.errorMessage = ""
        viewModel.ratedState.value = RatedState.NONE
        // The cast view model is activity-scoped, so resetting these values affects every observer
        // of it, not just this fragment.
        chromeCastViewModel.castState.value = CastState.NONE
        chromeCastViewModel.sessionState.value = CastSessionState.NONE
        super.onDestroyView()
    }

    override fun onSaveInstanceState(save: Bundle) {
        super.onSaveInstanceState(save)
        // While the view is gone, the offset saved in onDestroyView is kept. It is written under
        // the same key that onCreate reads back.
        if (view != null && ::scrollView.isInitialized) {
            scrollY = scrollView.scrollY
        }
        save.putInt("scrollY", scrollY)
    }

    /** The video is bound: the loading spinner goes away. */
    fun onVideoLoaded() {
        rlSpinnerContainer.visibility = View.GONE
    }
}
