/*
 * Binds search results into grid cells. Each cell shows the video title and its small landscape
 * image, loaded through Picasso. It also shows a kid badge, and bindVideoListItem adds progress
 * and remaining viewing time. A tap passes the video to listener.videoSelected. The kids-mode and
 * kids-availability flags are read once, when the adapter is built, and every bind uses them. A
 * later change takes effect only if those fields are reassigned and the rows are bound again.
 */
package com.talletix.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.talletix.R
import com.talletix.kapi.VideoImageType
import com.talletix.models.ReducedVideoModel
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import com.talletix.utils.PicassoHelper
import com.talletix.view.bindVideoListItem

import unnamed.SearchListener

class SearchMovieListGridRecyclerAdapter(
    private val activity: FragmentActivity,
    var videos: List<ReducedVideoModel>,
    private val listener: SearchListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Throws if the token model returns a null kids-mode state.
     */
    var isKidsMode: Boolean = TokenModel.getIsKidsModeOn()!!
    var kidsAvailable = AuthService.getInstance().user.isTalletixKidsAvailable()

    override fun getItemCount(): Int = videos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SearchMovieListViewHolder.
        val viewHolder = holder as SearchMovieListViewHolder

        val model = videos[position]

        viewHolder.tvTitleVideo.text = model.title
        // Null when the video has no landscape image.
        val image = model.imagesList.firstOrNull { it.type == VideoImageType.LANDSCAPE }?.urlSmall
        PicassoHelper.getPicasso(activity).load(image).into(viewHolder.imgVideo)

        viewHolder.vVideoItem.setOnClickListener {
            listener.videoSelected(model)
        }

        // Both branches set visibility because a recycled cell keeps its previous state. The badge
        // shows only for kids content while kids is available and kids mode is off. For example,
        // kidsAvailable true, isKidsMode false and isKids true gives VISIBLE, and any other mix
        // gives GONE.
        if (!kidsAvailable ||
            isKidsMode ||
            !model.isKids
        ) {
            viewHolder.imgKidBadge.visibility = View.GONE
        } else {
            viewHolder.imgKidBadge.visibility = View.VISIBLE
        }

        // The access flag passed here is the same condition that shows the badge.
        bindVideoListItem(
            context = activity,
            containerView = viewHolder.vVideoItem,
            progressBar = viewHolder.pbProgress,
            remainingTimeView = viewHolder.tvViewingWindowRemaining,
            videoModel = model,
            isMemberAllowedAccess = kidsAvailable && !isKidsMode && model.isKids
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        parent.context.let {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_search_movie_grid, parent, false)
            return SearchMovieListViewHolder(v)
        }
    }

    inner class SearchMovieListViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val vVideoItem: View = rootView.findViewById(R.id.gridListItem)
        val imgVideo: ImageView = rootView.findViewById(R.id.imageVideo)
        val imgKidBadge: ImageView = rootView.findViewById(R.id.kid_badge_image)
        val tvTitleVideo: TextView = rootView.findViewById(R.id.textTitle)

        val pbProgress: ProgressBar = rootView.findViewById(R.id.progress_bar)
        val tvViewingWindowRemaining: TextView = rootView.findViewById(R.id.txt_remaining)
    }
}
