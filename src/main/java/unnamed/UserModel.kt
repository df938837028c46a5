/*
 * Holds a signed-in user's profile fields, the identity they act as, their watch list and their
 * per-video playback progress. Setting identityList picks currentIdentity from the stored
 * IDENTITY_ID or a status and default fallback. Setting currentIdentity writes its id back to
 * DeepLinkPrefs, so the choice carries across launches. The refresh methods launch IO coroutines
 * that reload the identity, domain info, progress and watch list from DomainRepository, then push
 * the ticket count to the toolbar on the UI thread. Only the eight constructor fields go into a
 * Parcel; identity, watch list and progress are not carried.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.openapitools.kapi.models.MembershipDto

data class UserModel(var uid: Int,
                     var firstName: String?,
                     var lastName: String?,
                     var userName: String?,
                     var displayName: String,
                     var email: String,
                     var emailVerified: Boolean,
                     var isParentalControlsPinOn: Boolean) : Parcelable {

    /**
     * Returns false when no identity is selected or its domain info is absent.
     */
    fun isTalletixKidsAvailable(): Boolean {
        return currentIdentity?.domainInfo?.hasKids ?: false
    }

    /**
     * Every assignment, null included, rewrites IDENTITY_ID in preferences; null stores 0.
     */
    var currentIdentity: IdentityModel? = null
        set(identity) {
            field = identity
            DeepLinkPrefs.prefs.edit {
                this.putLong("IDENTITY_ID", identity?.identityId ?: 0)
            }
        }

    var identityList: List<IdentityModel> = emptyList()
        set(value) {
            field = value
            // The stored id must be read here, before the assignment below to currentIdentity
            // overwrites it.
            val id = try {
                DeepLinkPrefs.prefs.getLong("IDENTITY_ID", 0)
            } catch (ex: ClassCastException) {
                // Fall back to a value stored as an Int.
                DeepLinkPrefs.prefs.getInt("IDENTITY_ID", 0).toLong()
            }
            // Fallback order is the stored id, then an active default identity, then any active
            // one, then any default one; with no match it becomes null, which also stores 0.
            // Example: stored id 7 is absent and the list is [A default inactive, B active], so B
            // is chosen.
            currentIdentity =
                identityList.firstOrNull { i -> i.identityId == id }
                    ?: identityList.firstOrNull { i -> i.isDefault && i.status == MembershipDto.Status.active }
                    ?: identityList.firstOrNull { i -> i.status == MembershipDto.Status.active }
                    ?: identityList.firstOrNull { i -> i.isDefault }
        }

    var watchList: WatchlistModel? = null
    /**
     * Each VideoProgressModel groups PositionModel entries under a top-level video id, which is
     * the first ancestor id or the video's own id. Groups and positions are kept most recent first
     * by inserting at index 0.
     */
    var progressList: MutableList<VideoProgressModel> = mutableListOf()

    /**
     * Searches positions across all groups, and the first match wins; returns 0 when the video has
     * no saved position.
     */
    fun getVideoPositionMs(videoId: Int): Int {
        return progressList.asSequence().flatMap { it.currentPositions.asSequence() }
                .firstOrNull { it.videoId == videoId }?.currentTimestampMs ?: 0
    }

    /**
     * Updates an existing position in place and moves it to the front of its ancestor group, or
     * else creates a new position under the right group, creating that group at the front of
     * progressList if needed. Any exception is swallowed, so a failed update leaves the list as
     * far as it got.
     */
    fun updateVideoPositionMs(videoModel: VideoItem, positionMs: Int) {
        try {
            val existingPositionModel = progressList.asSequence().flatMap { it.currentPositions.asSequence() }
                    .firstOrNull { it.videoId == videoModel.videoId }
            if (existingPositionModel != null) {
                existingPositionModel.currentTimestampMs = positionMs
                // Reordering happens only for videos with ancestors; for a video with none, only
                // the timestamp changes.
                if (videoModel.ancestorVideoIds.isNotEmpty()) {
                    val existingProgressModel = progressList.firstOrNull { it.videoId == videoModel.ancestorVideoIds[0] }
                    existingProgressModel?.currentPositions?.remove(existingPositionModel)
                    existingProgressModel?.currentPositions?.add(0, existingPositionModel)
                }
            } else {
                // Example: video 42 with ancestors [10, 5] is stored under group 10, and video 10
                // with no ancestors also lands in group 10.
                val videoId = if (videoModel.ancestorVideoIds.isEmpty()) videoModel.videoId else videoModel.ancestorVideoIds[0]
                val createdPositionModel = PositionModel(videoModel.videoId, positionMs, videoModel.durationSeconds, videoModel.title)
                val existingProgressModel = progressList.firstOrNull { it.videoId == videoId }
                if (existingProgressModel != null) {
                    existingProgressModel.currentPositions.add(0, createdPositionModel)
                } else {
                    // A newly created group starts with a ticket time of 0.
                    val createdProgressModel = VideoProgressModel(videoId, videoModel.ancestorVideoIds.firstOrNull(), videoModel.durationSeconds, 0, arrayOf(createdPositionModel).toMutableList())
                    progressList.add(0, createdProgressModel)
                }
            }
        } catch (ex: Throwable) {
            // Errors while updating the progress are ignored.
        }
    }

    /**
     * First looks for a group whose id is this video. Failing that, it finds the video's position
     * in the session user's list and wraps it in a new single-position model, copying the ticket
     * time from the group that owns it. Throws if the session has no user.
     */
    fun getVideoProgress(videoModel: VideoItem): VideoProgressModel? {
        return progressList.firstOrNull { it.videoId == videoModel.videoId }
                ?: AuthSession.get().user!!.progressList.asSequence().flatMap { it.currentPositions.asSequence() }
                        .firstOrNull { it.videoId == videoModel.videoId }
                        ?.let { position ->
                            val progressModel = AuthSession.get().user!!.progressList.firstOrNull { it.currentPositions.contains(position) }!!
                            val currentPositions = mutableListOf<PositionModel>()
                            currentPositions.add(position)
                            VideoProgressModel(videoModel.videoId, videoModel.ancestorVideoIds?.firstOrNull(), videoModel.durationSeconds, progressModel.ticketTimeRemainingSecs, currentPositions)
                        }
    }

    /**
     * Does nothing without a current identity. The coroutine refetches the identity and its domain
     * info, assigns it (which stores its id), then reloads the lists. Errors are discarded.
     */
    fun refreshCurrentIdentity() {
        if (currentIdentity?.identityId != null) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val identity = DomainRepository.fetchIdentity(currentIdentity!!.identityId)
                    identity.domainInfo = DomainRepository.fetchDomainInfo(currentIdentity!!.domainId)
                    currentIdentity = identity
                    updateCurrentIdentityLists()
                } catch (ex: Throwable) {
                    // Failures are ignored.
                }
            }
        }
    }

    /**
     * With a missing or inactive identity, progress is cleared at once. Otherwise the list is
     * replaced asynchronously, so callers see the old list until the fetch finishes.
     */
    fun refreshProgressList() {
        if (currentIdentity?.status == MembershipDto.Status.active) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    progressList = DomainRepository.fetchVideos(currentIdentity!!.domainId, AppSettings.getIsKidsModeOn()!!).map { video -> video.videoProgress!! }.toMutableList()
                } catch (ex: Throwable) {
                    // Failures are ignored.
                }
            }
        } else {
            progressList = mutableListOf()
        }
    }

    /**
     * Removes the group keyed by this id and any group that holds a position for it, so removing
     * one video can drop a whole group.
     */
    fun removeFromProgressList(videoId: Int) {
        try {
            progressList.removeIf { it.videoId == videoId || it.currentPositions.any { position -> position.videoId == videoId } }
        } catch (e: Throwable) {
        }
    }

    /**
     * Lists are refetched only for an active identity, but the toolbar ticket count is updated in
     * either case.
     */
    fun updateCurrentIdentityLists() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val isKidsModeOn = AppSettings.getIsKidsModeOn()
                if (currentIdentity!!.status == MembershipDto.Status.active) {
                    progressList = DomainRepository.fetchVideos(currentIdentity!!.domainId, isKidsModeOn!!).map { video -> video.videoProgress!! }.toMutableList()
                    watchList = DomainRepository.fetchWatchlist(currentIdentity!!.domainId, isKidsModeOn)
                }

                AuthSession.get().run {
                    val activity = this.activity
                    if (activity != null) {
                        // Reads the session user's identity, not necessarily this instance's.
                        val ticketTotal = user?.currentIdentity?.ticketsAvailable
                        activity.runOnUiThread { this.toolbar?.setTicketCount(ticketTotal) }
                    }
                }
            } catch (e: Throwable) {
                // Failures are ignored.
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel; booleans travel as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(uid)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(userName)
        dest.writeString(displayName)
        dest.writeString(email)
        dest.writeInt(if (emailVerified) 1 else 0)
        dest.writeInt(if (isParentalControlsPinOn) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = object : Parcelable.Creator<UserModel> {
            override fun createFromParcel(source: Parcel): UserModel {
                // displayName and email are asserted non-null, so a parcel without them throws
                // here.
                return UserModel(source.readInt(), source.readString(), source.readString(), source.readString(), source.readString()!!, source.readString()!!, source.readInt() != 0, source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<UserModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
