package com.talletix.models

import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.edit
import com.talletix.kapi.KapiService
import com.talletix.kapi.mappers.MembershipDtoMapper
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.openapitools.kapi.models.MembershipDto
import unnamed.TicketCountRunnable

data class UserModel(
	var uid: Int,
	var firstName: String?,
	var lastName: String?,
	var userName: String?,
	var displayName: String,
	var email: String,
	var emailVerified: Boolean,
	var isParentalControlsPinOn: Boolean
) : Parcelable {

	var currentIdentity: IdentityModel? = null
		set(value) {
			field = value
			// A null identity is saved as 0, which no identity lookup in the identityList setter
			// is expected to match.
			val id = value?.identityId ?: 0L
			SharedPrefUtils.getInstance().profileLibraryPrefs.edit {
				putLong("IDENTITY_ID", id)
			}
		}

	var watchList: WatchlistModel? = null

	var progressList: MutableList<VideoProgressModel> = mutableListOf()

	var identityList: List<IdentityModel> = emptyList()
		set(value) {
			field = value
			// The stored value may be an Int rather than a Long; getLong then throws
			// ClassCastException, so it is re-read as an Int.
			val identityId: Long = SharedPrefUtils.getInstance().profileLibraryPrefs.let {
				try {
					it.getLong("IDENTITY_ID", 0)
				} catch (e: ClassCastException) {
					it.getInt("IDENTITY_ID", 0).toLong()
				}
			}
			// Selection order: the saved identity, then a default active one, then any active one,
			// then any default one; if none match, currentIdentity becomes null and 0 is saved.
			var identity = value.find { it.identityId == identityId }
				?: value.find { it.isDefault && it.status == MembershipDto.Status.active }
				?: value.find { it.status == MembershipDto.Status.active }
				?: value.find { it.isDefault }

			currentIdentity = identity
		}

	fun isTalletixKidsAvailable(): Boolean {
		return currentIdentity?.domainInfo?.hasKids == true
	}

	fun getVideoPositionMs(videoId: Int): Int {
		progressList
			.asSequence()
			.flatMap { it.currentPositions.asSequence() }
			.find { it.videoId == videoId }
			?.let {
				return it.currentTimestampMs
			}
		return 0
	}

	fun getVideoProgress(videoModel: VideoModel): VideoProgressModel? {
		progressList.find { it.videoId == videoModel.videoId }?.let {
			return it
		}
		// Falls back to the AuthService user's list and wraps the matching position in a new model
		// keyed by this video's id, carrying the ticket time of the entry that holds it.
		AuthService.getInstance().user!!.progressList.asSequence().flatMap { it.currentPositions.asSequence() }.find { it.videoId == videoModel.videoId }?.let {
			positionModel ->
			return VideoProgressModel(
				videoModel.videoId,
				videoModel.ancestorVideoIds.firstOrNull(),
				videoModel.durationSeconds,
				AuthService.getInstance().user!!.progressList.find { it.currentPositions.contains(positionModel) }!!.ticketTimeRemainingSecs,
				mutableListOf(positionModel))
		}

		return null
	}

	companion object CREATOR : Parcelable.Creator<UserModel> {
		override fun createFromParcel(parcel: Parcel): UserModel {
			return UserModel(
				parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt() != 0,
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<UserModel?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order must match the read order in createFromParcel. currentIdentity and the lists
	 * are not parcelled.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(uid)
		parcel.writeString(firstName)
		parcel.writeString(lastName)
		parcel.writeString(userName)
		parcel.writeString(displayName)
		parcel.writeString(email)
		parcel.writeInt(if (emailVerified) 1 else 0)
		parcel.writeInt(if (isParentalControlsPinOn) 1 else 0)
	}

	fun refreshCurrentIdentity() {
		if (currentIdentity?.identityId != null)
			CoroutineScope(Dispatchers.IO).launch {
				try {
					val membershipDto = KapiService.api.membershipControllerGetOne(
						currentIdentity!!.identityId,
						"Android/com.talletix/6.28.0/1004"
					)
					val identity = MembershipDtoMapper.toIdentityModel(membershipDto)
					// Domain info comes from the identity that was current before the refresh
					identity.domainInfo = KapiService.getDomainInfo(currentIdentity!!.domainId)
					currentIdentity = identity
					updateCurrentIdentityLists()
				} catch (e: Throwable) {
					Sentry.captureException(e)
				}
			}
	}

	fun refreshProgressList() {
		// A non-active identity clears the list at once, without a network call.
		if (currentIdentity?.status != MembershipDto.Status.active) {
			progressList = mutableListOf()
		} else
			CoroutineScope(Dispatchers.IO).launch {
				try {
					progressList = KapiService.getHistory(currentIdentity!!.domainId!!, TokenModel.getIsKidsModeOn()!!).map { it.videoProgress!! }
						.toMutableList()
				} catch (e: Throwable) {
					Sentry.captureException(e)
				}
			}
	}

	fun removeFromProgressList(videoId: Int) {
		try {
			progressList.removeIf {
				it.videoId == videoId || it.currentPositions.any { positionModel -> positionModel.videoId == videoId }
			}
		} catch (e: Throwable) {
		}
	}

	fun updateCurrentIdentityLists() {
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val isKidsModeOn = TokenModel.getIsKidsModeOn()
				// Lists load only for an active identity, but the ticket count is refreshed either
				// way.
				if (currentIdentity!!.status == MembershipDto.Status.active) {
					progressList = KapiService.getHistory(currentIdentity!!.domainId!!, isKidsModeOn!!).map { it.videoProgress!! }
						.toMutableList()
					watchList = KapiService.getWatchlist(currentIdentity!!.domainId!!, isKidsModeOn)
				}
				val authService = AuthService.getInstance()
				authService.activity?.let { activity ->
					activity.runOnUiThread(TicketCountRunnable(activity, authService.user?.currentIdentity?.ticketsAvailable))
				}
			} catch (e: Throwable) {
				Sentry.captureException(e)
			}
		}
	}

	fun updateVideoPositionMs(videoModel: VideoModel, positionMs: Int) {
		try {
			progressList.asSequence().flatMap {
				it.currentPositions.asSequence()
			}.find { it.videoId == videoModel.videoId }?.let {
				it.currentTimestampMs = positionMs
				// The updated position is moved to index 0, so the most recent one comes first.
				if (videoModel.ancestorVideoIds.isNotEmpty()) {
					progressList.find { progress -> progress.videoId == videoModel.ancestorVideoIds[0] }?.let { progress ->
						progress.currentPositions.remove(it)
						progress.currentPositions.add(0, it)
					}
				}
				return
			}

			// Positions are grouped under the first ancestor id; a video with no ancestors is its
			// own group.
			val progressId = if (videoModel.ancestorVideoIds.isEmpty()) videoModel.videoId else videoModel.ancestorVideoIds[0]!!

			val positionModel = PositionModel(videoModel.videoId, positionMs, videoModel.durationSeconds, videoModel.title)
			progressList.find { progress -> progress.videoId == progressId }?.let { progress ->
				progress.currentPositions.add(0, positionModel)
				return
			}
			val progressModel = VideoProgressModel(
				progressId, videoModel.ancestorVideoIds.firstOrNull(), videoModel.durationSeconds, 0, mutableListOf(positionModel)
			)
			progressList.add(0, progressModel)
		} catch (e: Throwable) {

		}

	}
}
