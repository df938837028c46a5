/*
 * Fills one video list row from a BaseVideoModel. The progress bar shows only when the model has
 * progress. The remaining-time label shows only when a short remaining-time text exists. The
 * container gets a single spoken description built from the title, access state, progress and
 * remaining time.
 */
package com.talletix.view

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.talletix.R
import com.talletix.models.BaseVideoModel

/**
 * Binds to a view a video that is displayed in a list.
 */
fun bindVideoListItem(context: Context, containerView: View, progressBar: ProgressBar,
                      remainingTimeView: TextView, videoModel: BaseVideoModel,
                      isMemberAllowedAccess: Boolean) {
    if (videoModel.hasProgress) {
        // Requires videoProgress to be non-null whenever hasProgress is true, because the progress
        // is dereferenced with !!.
        videoModel.videoProgress.let { progress ->
            progressBar.progress = progress!!.getPercentage().toInt()
            progressBar.contentDescription = context.getString(R.string.video_progress_label, progress.getPositionLabel())
            progressBar.visibility = View.VISIBLE
        }
    } else
        progressBar.visibility = View.GONE

    videoModel.videoProgress?.getTicketTimeRemainingShortUnits()?.let { timeRemaining ->
        remainingTimeView.text = timeRemaining
        remainingTimeView.contentDescription = videoModel.videoProgress?.getTicketTimeRemainingLabel(false)
        remainingTimeView.visibility = View.VISIBLE
    } ?: run {
        remainingTimeView.visibility = View.GONE
    }

    val fullAccessDescription = if (isMemberAllowedAccess)
        context.getString(R.string.full_access)
    else null

    val progressDescription = if (videoModel.hasProgress)
        context.getString(R.string.video_progress_label, videoModel.videoProgress!!.getPositionLabel())
    else null

    // The remaining-time description exists only when the short text that the visible label shows
    // exists, so the spoken and visible parts match.
    val remainingTimeDescription = videoModel.videoProgress?.getTicketTimeRemainingShortUnits()?.
        let {videoModel.videoProgress?.getTicketTimeRemainingLabel(false)}

    val itemDescriptions = listOf(videoModel.title, fullAccessDescription, progressDescription,
        remainingTimeDescription)
    // Nulls and blanks are dropped so that no empty ". " segments appear. For example, a title
    // "Heist" with only full access gives "Heist. " followed by the full-access string.
    val filteredDescriptions = itemDescriptions.filter { !it.isNullOrBlank() }
    val itemDescription = filteredDescriptions.joinToString(". ")
    containerView.contentDescription = itemDescription
}
