/*
 * Shows a two-level player settings sheet: a main menu with subtitle and audio rows that display
 * the current choice, and a track list that replaces those rows when one is tapped. Track data and
 * playback state come from the parent PlayerFragment's viewModel, which the sheet both reads and
 * writes. Tapping a track logs an analytics event, then either applies an audio override to the
 * player or turns subtitles on or off and stores that choice in SharedPrefUtils. showTrackList
 * builds a new adapter on each call, and a selection updates that adapter in place. showMainMenu
 * runs on every onStart and from the back arrow, hiding the list and refreshing both labels.
 */
package com.talletix.ui.player

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.TrackSelectionOverride
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talletix.R
import com.talletix.models.PlayerTrackModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import dagger.android.support.AndroidSupportInjection
import io.sentry.Sentry

class PlayerSettingsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Resolved on first use in onCreateView, so the sheet must be shown as a child of a
     * PlayerFragment, or the cast throws.
     */
    private val viewModel by lazy {
        (this.parentFragment as PlayerFragment).viewModel
    }

    private lateinit var rvSettings: RecyclerView
    private lateinit var tvTitle: TextView

    private lateinit var clSubtitles: View
    private lateinit var tvCurrentSubtitle: TextView
    private lateinit var clAudio: View
    private lateinit var tvCurrentAudio: TextView

    /**
     * Invoked only after a subtitle choice; audio choices never call it.
     */
    var onTrackSelectedCallback: (() -> Unit)? = null
    /**
     * Runs before the dialog's own dismissal handling in super.onDismiss.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, the order dagger.android expects for fragments.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.player_settings_bottom_sheet, container, false)

        // Header buttons
        view.findViewById<ImageView>(R.id.arrow_back).setOnClickListener {
            showMainMenu()
        }
        view.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            dismiss()
        }

        tvTitle = view.findViewById(R.id.settings_title)
        rvSettings = view.findViewById(R.id.tracks_list)
        rvSettings.layoutManager = LinearLayoutManager(context)

        // Subtitles row
        clSubtitles = view.findViewById(R.id.subtitles_container)
        tvCurrentSubtitle = view.findViewById(R.id.current_subtitle)
        // With no subtitle tracks the row shows the none label and gets no click listener, so an
        // empty list can never be opened.
        if (viewModel.subtitleTracks.isEmpty()) {
            tvCurrentSubtitle.text = resources.getString(R.string.none)
            clSubtitles.isEnabled = false
        } else {
            tvCurrentSubtitle.text = viewModel.currentSubtitleLabel()
            clSubtitles.setOnClickListener { showTrackList(isAudio = false) }
            clSubtitles.isEnabled = true
        }

        // Audio row
        clAudio = view.findViewById(R.id.audio_container)
        tvCurrentAudio = view.findViewById(R.id.current_audio)
        // Same rule as the subtitle row: no audio tracks means no listener and a disabled row.
        if (viewModel.audioTracks.isEmpty()) {
            tvCurrentAudio.text = resources.getString(R.string.none)
            clAudio.isEnabled = false
        } else {
            tvCurrentAudio.text = viewModel.currentAudioLabel()
            clAudio.setOnClickListener { showTrackList(isAudio = true) }
            clAudio.isEnabled = true
        }

        return view

    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The fragment's view sits directly inside the dialog's bottom-sheet container; forcing
        // STATE_EXPANDED shows the whole sheet at once. Calling showMainMenu afterwards makes each
        // start reopen on the main menu, even if the list was open before.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        showMainMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colours the sheet container, not the inflated view, so the tint covers the whole sheet.
        val bottomSheet = view.parent as View
        bottomSheet.setBackgroundColor(
            requireContext().getColor(R.color.player_background_sheet)
        )
    }


    /**
     * Reverse of showTrackList; the labels are recomputed because a choice made in the list may
     * have changed the current track.
     */
    private fun showMainMenu() {
        rvSettings.visibility = View.GONE
        clSubtitles.visibility = View.VISIBLE
        tvCurrentSubtitle.text = if (viewModel.subtitleTracks.isEmpty()) resources.getString(R.string.none)
        else viewModel.currentSubtitleLabel()
        clAudio.visibility = View.VISIBLE
        tvCurrentAudio.text = if (viewModel.audioTracks.isEmpty()) resources.getString(R.string.none)
        else viewModel.currentAudioLabel()
        tvTitle.text = resources.getString(R.string.settings)
    }

    fun showTrackList(isAudio: Boolean) {
        // Analytics failures are sent to Sentry and swallowed, so the list still opens.
        runCatching {
            val label = if (isAudio) "settings_audio" else "settings_subtitles"
            val event = FirebaseAnalyticsEvent(
                category = "player",
                label = label,
                action = "player_settings"
            )
            FAnalyticsTracker.logVideoEvent(event, viewModel.videoModel)
        }.onFailure {
            Sentry.captureException(it)
        }

        val titleRes = if (isAudio) R.string.audio else R.string.subtitles
        tvTitle.text = resources.getString(titleRes)
        // INVISIBLE rather than GONE keeps the rows' space in the layout while the list is shown.
        clSubtitles.visibility = View.INVISIBLE
        clAudio.visibility = View.INVISIBLE
        rvSettings.visibility = View.VISIBLE

        if (isAudio) {
            // For audio showNoneOption is false, which gives no extra "off" row. For subtitles it
            // is true, so the adapter prepends one.
            rvSettings.adapter = PlayerTrackAdapter(
                tracks = viewModel.audioTracks,
                defaultLanguage = viewModel.defaultLanguage,
                initialTrackId = viewModel.selectedAudioId,
                showNoneOption = !isAudio,
                onTrackClick = ::onTrackClick
            )
        } else {
            // When subtitles are off, an empty language and id -1 are passed. The adapter then
            // marks a track with an empty language, or else keeps -1, the id of the prepended off
            // row.
            rvSettings.adapter = PlayerTrackAdapter(
                tracks = viewModel.subtitleTracks,
                defaultLanguage = if (viewModel.subtitlesEnabled) viewModel.selectedLanguage else "",
                initialTrackId = if (viewModel.subtitlesEnabled) viewModel.selectedSubtitleId else -1,
                showNoneOption = !isAudio,
                onTrackClick = ::onTrackClick
            )
        }
        rvSettings.adapter?.notifyDataSetChanged()
    }

    /**
     * Only reached from rows of the adapter built in showTrackList, which is why the cast of
     * rvSettings.adapter below holds.
     */
    private fun onTrackClick(model: PlayerTrackModel) {
        // Logging is isolated as in showTrackList, so a failed event never blocks the selection.
        runCatching {
            val label = if (model.isAudioTrack) "audio_select" else "subtitles_select"
            val name = model.name.ifEmpty { "Off" }
            val event = FirebaseAnalyticsEvent(
                category = "player",
                label = label,
                action = name,
            )
            FAnalyticsTracker.logVideoEvent(event, viewModel.videoModel)
        }.onFailure {
            Sentry.captureException(it)
        }

        if (model.isAudioTrack) {
            // The id is stored first and then used as the key into trackGroups for an override on
            // track 0 of that group. The override is applied only when the player and its
            // trackSelector exist.
            viewModel.selectedAudioId = model.id
            try {
                viewModel.exoPlayer?.trackSelector?.let {
                    viewModel.exoPlayer!!.trackSelectionParameters =
                        viewModel.exoPlayer!!.trackSelectionParameters.buildUpon().setOverrideForType(
                            TrackSelectionOverride(viewModel.trackGroups?.get(viewModel.selectedAudioId)!!, 0)
                        ).build()
                }
            } catch (e: Throwable) {
                Sentry.captureException(e)
            }
        } else {
            // Saved before branching, so an empty language is also stored when subtitles are
            // turned off.
            SharedPrefUtils.setLanguageDefault(model.language)
            // An empty language means the off choice: the flag, the preference and the player's
            // subtitles are all switched off.
            if (model.language.isEmpty()) {
                viewModel.apply {
                    subtitlesEnabled = false
                    SharedPrefUtils.setClosedCaption(false)
                    disableSubtitles()
                }
            } else {
                SharedPrefUtils.setClosedCaption(true)
                // Language, id and flag are set before enableSubtitles is called.
                viewModel.run {
                    selectedLanguage = model.language
                    selectedSubtitleId = model.id
                    subtitlesEnabled = true
                    enableSubtitles()
                }
            }
            onTrackSelectedCallback?.invoke()
        }
        // Moves the indicator to the tapped row by id and redraws the list in place instead of
        // rebuilding the adapter.
        with(rvSettings) {
            val settingsAdapter = adapter as PlayerTrackAdapter
            settingsAdapter.run {
                selectedTrackId = model.id
            }
            settingsAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
