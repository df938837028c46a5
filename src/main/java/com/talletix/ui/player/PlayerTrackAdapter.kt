/*
 * Lists a fixed set of player tracks as rows, each with a name and a selection indicator, and can
 * put an extra off row first. Taps go to onTrackClick with the row's model. The selected row is
 * tracked by id in selectedTrackId, which a caller may change before refreshing the adapter to
 * move the indicator.
 */
package com.talletix.ui.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.models.PlayerTrackModel

class PlayerTrackAdapter(
    private val tracks: List<PlayerTrackModel>,
    defaultLanguage: String,
    initialTrackId: Int,
    private val onTrackClick: (PlayerTrackModel) -> Unit,
    private val showNoneOption: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no explicit choice, so the first track whose language equals defaultLanguage is
     * taken, else -1 stays. Example: ids 0 and 1 with languages "en" and "es", defaultLanguage
     * "es" and initialTrackId -1 give 1.
     */
    var selectedTrackId: Int = when (initialTrackId) {
        -1 -> tracks.find { it.language == defaultLanguage }?.id ?: -1
        else -> initialTrackId
    }

    override fun getItemCount(): Int {
        // The extra "off" row exists only when showNoneOption is true, e.g. 3 subtitle tracks
        // give 4 rows.
        return tracks.size + if (showNoneOption) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val trackHolder = holder as TrackViewHolder
        // With the flag, position 0 is the extra "off" entry
        val adjustPosition = when (showNoneOption) {
            true -> when (position) {
                0 -> null
                else -> position - 1
            }

            false -> position
        }
        val currentItem = when (adjustPosition) {
            // Only reached when showNoneOption is true, so this entry is never an audio track and
            // clicks take the subtitle path.
            null -> PlayerTrackModel("", id = -1, isAudioTrack = !showNoneOption)
            else -> tracks[adjustPosition]
        }
        // Any row with an empty name shows the adapter_track_none string, read through the
        // application instance.
        val name = currentItem.name.ifEmpty {
            TalletixApplication.Accessors.getInstance().getString(R.string.adapter_track_none)
        }
        trackHolder.trackNameText.text = name
        // Matched by id, so with showNoneOption the off row (id -1) shows the indicator whenever
        // selectedTrackId is -1.
        if (currentItem.id == selectedTrackId) {
            trackHolder.selectedIndicator.visibility = View.VISIBLE
        } else {
            trackHolder.selectedIndicator.visibility = View.INVISIBLE
        }
        // The listener captures this bind's model, so a recycled view always reports the item it
        // currently shows.
        trackHolder.itemView.setOnClickListener {
            onTrackClick(currentItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.player_settings_item, parent, false)
        return TrackViewHolder(view)
    }

    inner class TrackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val trackNameText: TextView = view.findViewById(R.id.track_name)
        val selectedIndicator: View = view.findViewById(R.id.selected_indicator)
    }
}
