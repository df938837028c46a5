package com.talletix.models

import android.text.Html

import com.talletix.utils.AuthService
import com.talletix.view.adapters.ExpandableInterface

import java.io.Serializable
import java.util.Locale

import org.openapitools.kapi.models.CaptionLabelDto
import org.openapitools.kapi.models.CollectionDto
import org.openapitools.kapi.models.VideoPolymorphDto

/**
 * The data model for a Video object.
 */
open class VideoModel(

    override var videoId: Int,
    override var title: String,
    override var isKids: Boolean,
    override var isSilent: Boolean,
    override var needsTitleTreatment: Boolean,
    override var imagesList: List<VideoImageModel>
) : BaseVideoModel(), Serializable, ExpandableInterface {

    // Used to distinguish between a video and a collection
    var type: VideoPolymorphDto.Type = VideoPolymorphDto.Type.video
    var ancestorVideoIds: List<Int> = emptyList()

    var alias: String = ""
    var captionLabels: List<CaptionLabelModel> = emptyList()
    override var videoProgress: VideoProgressModel? = null
    val hasProgress: Boolean get() = videoProgress != null
    /**
     * Lateinit: reading this before it is assigned throws UninitializedPropertyAccessException.
     * The same holds for starRating.
     */
    lateinit var taxonomies: TaxonomiesModel

    var isFree: Boolean = false
    var tagline: String? = null
    var descriptionHtml: String? = null
    var productionYear: Int = 0
    var durationSeconds: Int = 0

    lateinit var starRating: VideoRatingModel
    var hasPublicPerformanceRights: Boolean = false
    var hasCaptions: Boolean = false
    var hasBurntInCaptions: Boolean = false
    var isRequestable: Boolean = false
    var youtubeTrailerId: String? = null
    var ppuTickets: Int? = null
    var ageRating: String? = null
    var ageRatingCountry: String? = null
    var ageRatingAria: String? = null
    var ageRatingIconPng: String? = null
    var userLatestItemPlayed: Int? = null

    var videosList: List<BaseVideoModel> = mutableListOf()
    var itemCount: Int = 0
    var collectionType: CollectionDto.CollectionType? = null
    var viewingWindowSeconds: Int? = null
    var isPpSeries: Boolean? = null
    private var isExpanded: Boolean = false

    override fun setExpandable(expanded: Boolean) {
        isExpanded = expanded
    }

    override fun isExpanded(): Boolean {
        return isExpanded
    }

    /**
     * False when collectionType is null.
     */
    fun isEpisodicOrSerial(): Boolean =
        collectionType == CollectionDto.CollectionType.episodic || collectionType == CollectionDto.CollectionType.serial


    /**
     * Checks if this video is in the current user's watchlist
     */
    fun isInWatchlist(): Boolean {
        // Looks up the shared AuthService user on every call; false when that user has no
        // watchlist.
        return AuthService.getInstance().user.watchList?.isVideoInList(videoId) ?: false
    }

    fun getDescriptionText(): String {

        // Null, empty or unparsable HTML all yield an empty string, so callers never get null or
        // an exception.
        return try {
            this.descriptionHtml?.let {
                if (it.isNotEmpty()) {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
                } else ""
            } ?: run { "" }
        } catch (e: Throwable) {
            return ""
        }
    }

    fun getAgeRatingDrawableId(): Int {
        // Locale.ROOT makes the lowercasing independent of the device locale. A null or unlisted
        // country gives -1.
        return when (ageRatingCountry?.lowercase(Locale.ROOT)) {
            "us" -> getUSAgeRatingDrawableId()
            "au" -> getAUAgeRatingDrawableId()
            else -> {
                -1
            }
        }
    }

    private fun getUSAgeRatingDrawableId(): Int {
        // Ratings match case-insensitively, so "PG-13" hits "pg-13". A null or unlisted rating
        // gives -1.
        return when (ageRating?.lowercase(Locale.ROOT)) {
            "g" -> 2131231211
            "nc-17" -> 2131231212
            "nr" -> 2131231213
            "pg" -> 2131231214
            "pg-13" -> 2131231215
            "r" -> 2131231216
            "tv-14" -> 2131231217
            "tv-g" -> 2131231218
            "tv-ma" -> 2131231219
            "tv-pg" -> 2131231220
            "tv-y" -> 2131231221
            "tv-y7" -> 2131231222
            "tv-y7-fv" -> 2131231223
            else -> -1
        }
    }

    private fun getAUAgeRatingDrawableId(): Int {
        return when (ageRating?.lowercase(Locale.ROOT)) {
            "ctc" -> 2131231111
            "ex" -> 2131231112
            "g" -> 2131231113
            "m" -> 2131231114
            "ma-15+" -> 2131231115
            "pg" -> 2131231116
            "r-18+" -> 2131231117
            "rc" -> 2131231118
            "x-18+" -> 2131231119
            else -> -1
        }
    }

    /**
     * True if any caption label has the given type; false for an empty list.
     */
    fun getHasCaptionType(captionLabelType: CaptionLabelDto.Type): Boolean =
        captionLabels.firstOrNull { it.type == captionLabelType } != null
}
