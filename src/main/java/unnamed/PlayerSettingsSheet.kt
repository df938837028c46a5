/*
 * Bottom sheet for choosing subtitle and audio tracks of the player owned by the parent fragment.
 * One layout serves two modes. In summary mode two rows show the current subtitle and audio
 * choice. In list mode, opened by showCategory, a RecyclerView lists one kind of track;
 * refreshSummary switches back. Tapping a track logs analytics and updates the shared
 * PlayerViewModel. A subtitle tap also persists the choice in DeepLinkPrefs and notifies the host
 * through onSelectionChanged. The view fields are lateinit and set in onCreateView, so
 * refreshSummary, showCategory and onTrackClick need the view to exist.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talletix.R
import com.talletix.ui.player.PlayerViewModel

class PlayerSettingsSheet : BottomSheetDialogFragment() {
    /**
     * Scoped to the parent fragment so the sheet reads and changes the same state as the player.
     * It is resolved lazily on first use, and requireParentFragment throws if the sheet has no
     * parent fragment.
     */
    val viewModel: PlayerViewModel by lazy {
        ViewModelProvider(requireParentFragment())[PlayerViewModel::class.java]
    }
    lateinit var tvTitle: TextView
    lateinit var clSubtitles: View
    lateinit var tvCurrentSubtitle: TextView
    lateinit var clAudio: View
    lateinit var tvCurrentAudio: TextView
    lateinit var rvSettings: RecyclerView

    /**
     * Invoked only after a subtitle choice, never after an audio one.
     */
    var onSelectionChanged: (() -> Unit)? = null
    /**
     * Runs before the base dismissal.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        AppInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; the inflated layout below is what the sheet shows.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.player_settings_sheet, container, false)

        val imgMainClose = view.findViewById<ImageView>(R.id.img_sheet_close)
        imgMainClose.setOnClickListener(MainContainerClickListener(this, 2))
        val imgBack = view.findViewById<ImageView>(R.id.img_back)
        imgBack.setOnClickListener(RootViewClickListener(this, 1))
        tvTitle = view.findViewById(R.id.tv_title)
        rvSettings = view.findViewById(R.id.rv_settings)
        rvSettings.layoutManager = LinearLayoutManager(context)

        clSubtitles = view.findViewById(R.id.cl_subtitles)
        tvCurrentSubtitle = view.findViewById(R.id.tv_current_language)
        // With no caption tracks the row shows the not-available text, is disabled and gets no
        // click listener. The audio row below follows the same rule.
        if (viewModel.captionTracks.isEmpty()) {
            tvCurrentSubtitle.text = resources.getString(R.string.player_setting_not_available)
            clSubtitles.isEnabled = false
        } else {
            tvCurrentSubtitle.text = viewModel.getSelectedCaptionName()
            clSubtitles.setOnClickListener(PinResetClickListener(this, 1))
            clSubtitles.isEnabled = true
        }

        clAudio = view.findViewById(R.id.cl_audio)
        tvCurrentAudio = view.findViewById(R.id.tv_current_audio)
        if (viewModel.audioTracks.isEmpty()) {
            tvCurrentAudio.text = resources.getString(R.string.player_setting_not_available)
            clAudio.isEnabled = false
        } else {
            tvCurrentAudio.text = viewModel.getSelectedAudioName()
            clAudio.setOnClickListener(FragmentClickHandler(this, 2))
            clAudio.isEnabled = true
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The container the dialog places the layout in is made transparent.
        val background = view.parent as View
        background.setBackgroundColor(requireContext().getColor(R.color.transparent))
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = requireView().parent as View
        BottomSheetBehavior.from(bottomSheet).L(3)
        // Each start reopens in summary mode with freshly read selections, even if list mode was
        // left open.
        refreshSummary()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    /**
     * Hides the list, shows both rows and rereads the selected names. It does not change whether
     * the rows are enabled or have listeners; that is decided only in onCreateView.
     */
    fun refreshSummary() {
        rvSettings.visibility = View.GONE
        clSubtitles.visibility = View.VISIBLE
        tvCurrentSubtitle.text = if (viewModel.captionTracks.isEmpty()) {
            resources.getString(R.string.player_setting_not_available)
        } else {
            viewModel.getSelectedCaptionName()
        }
        clAudio.visibility = View.VISIBLE
        tvCurrentAudio.text = if (viewModel.audioTracks.isEmpty()) {
            resources.getString(R.string.player_setting_not_available)
        } else {
            viewModel.getSelectedAudioName()
        }
        tvTitle.text = resources.getString(R.string.player_settings)
    }

    fun showCategory(isAudio: Boolean) {
        // Analytics failures are swallowed so they cannot stop the switch to list mode.
        runCatching {
            val action = if (isAudio) "settings_audio" else "settings_subtitles"
            AnalyticsTracker.logEvent(AnalyticsEvent("player", action, "player_settings"), viewModel.analyticsParams)
        }
        val title = if (isAudio) R.string.player_settings_audio else R.string.player_settings_subtitles
        tvTitle.text = resources.getString(title)
        clSubtitles.visibility = View.INVISIBLE
        clAudio.visibility = View.INVISIBLE
        rvSettings.visibility = View.VISIBLE

        if (isAudio) {
            rvSettings.adapter = PlayerTrackAdapter(
                viewModel.audioTracks,
                viewModel.selectedAudioLanguage,
                viewModel.selectedAudioIndex,
                ::onTrackClick,
                isAudio
            )
        } else {
            // When captions are off, the adapter gets an empty language and id -1 instead of the
            // stored choice. An empty language is also what onTrackClick treats as the off entry.
            val selectedLang = if (viewModel.captionsEnabled) viewModel.selectedCaptionLanguage else ""
            val selectedId = if (viewModel.captionsEnabled) viewModel.selectedCaptionId else -1
            rvSettings.adapter = PlayerTrackAdapter(
                viewModel.captionTracks,
                selectedLang,
                selectedId,
                ::onTrackClick,
                isAudio
            )
        }
        // Full redraw after the adapter is replaced.
        rvSettings.adapter!!.notifyDataSetChanged()
    }

    /**
     * Applies a tapped track. Audio only switches the view model's track. Subtitles also persist
     * the language and the enabled flag, then either disable captions or store and apply the new
     * choice, and finally notify onSelectionChanged. In both cases the list's highlight moves to
     * the tapped id.
     */
    fun onTrackClick(track: PlayerTrackModel) {
        runCatching {
            val action = if (track.isAudioTrack) "audio_select" else "subtitles_select"
            // A track with an empty name is logged with the label "Off".
            val label = track.name.ifEmpty { "Off" }
            AnalyticsTracker.logEvent(AnalyticsEvent("player", action, label), viewModel.analyticsParams)
        }
        if (track.isAudioTrack) {
            viewModel.setAudioTrack(track.id)
        } else {
            // Each write to DeepLinkPrefs is preceded by ensureInitialized on its store.
            DeepLinkPrefs.store.ensureInitialized()
            // Stored before the branch, so turning captions off saves an empty language.
            DeepLinkPrefs.setCaptionLanguage(track.language)
            // An empty language marks the off entry: the view model flag, the stored flag and the
            // active captions are all turned off.
            if (track.language.isEmpty()) {
                viewModel.captionsEnabled = false
                DeepLinkPrefs.store.ensureInitialized()
                DeepLinkPrefs.setCaptionsEnabled(false)
                viewModel.disableCaptions()
            } else {
                DeepLinkPrefs.store.ensureInitialized()
                DeepLinkPrefs.setCaptionsEnabled(true)
                viewModel.storeCaptionPreferences(track.language, track.id)
                viewModel.applySelectedCaptions()
            }
            onSelectionChanged?.invoke()
        }
        (rvSettings.adapter as PlayerTrackAdapter).setSelectedId(track.id)
        // The adapter is the PlayerTrackAdapter installed by showCategory; its selection has just
        // moved to the tapped id, so the whole list is redrawn.
        rvSettings.adapter?.notifyDataSetChanged()
    }
}
