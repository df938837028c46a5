/*
 * Parcelable value holding a deeplink resource's type, optional ids, texts, message type and
 * actions. writeToParcel and the private Parcel constructor must agree on field order. Each
 * nullable Int, enum and list is preceded by an Int flag, 0 for null and 1 for present, while
 * nullable strings are written directly. CREATOR rebuilds instances through that constructor.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.talletix.models.DeeplinkAction
import org.openapitools.kapi.models.ResourceDto
import org.openapitools.kapi.models.ResourceParameterDto

data class DeeplinkResource(
    val type: ResourceDto.Type,
    val videoId: Int?,
    val termId: Int?,
    val title: String?,
    val messageType: ResourceParameterDto.MessageType?,
    val message: String?,
    val actions: List<DeeplinkAction>?
) : Parcelable {
    /**
     * Arguments are evaluated in the order written here, which keeps the reads in step with the
     * writes; moving one argument would shift every field after it.
     */
    private constructor(parcel: Parcel) : this(
        type = ResourceDto.Type.valueOf(parcel.readString()!!),
        videoId = if (parcel.readInt() == 0) null else parcel.readInt(),
        termId = if (parcel.readInt() == 0) null else parcel.readInt(),
        title = parcel.readString(),
        messageType = if (parcel.readInt() == 0) null else ResourceParameterDto.MessageType.valueOf(parcel.readString()!!),
        message = parcel.readString(),
        actions = if (parcel.readInt() == 0) null else mutableListOf<DeeplinkAction>().apply {
            // The size written before the actions is read as the loop count, and each action is
            // parsed in turn from the same parcel.
            repeat(parcel.readInt()) {
                add(DeeplinkAction.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        videoId.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        termId.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        dest.writeString(title)
        messageType.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        dest.writeString(message)
        actions.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { action ->
                    action.writeToParcel(dest, flags)
                }
            }
        }
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeeplinkResource> = object : Parcelable.Creator<DeeplinkResource> {
            override fun createFromParcel(parcel: Parcel): DeeplinkResource {
                return DeeplinkResource(parcel)
            }

            override fun newArray(size: Int): Array<DeeplinkResource?> {
                return arrayOfNulls(size)
            }
        }
    }
}
