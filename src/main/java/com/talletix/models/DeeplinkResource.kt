/*
 * Parcels a deeplink resource with its optional video and term ids, title, message type, message
 * and list of actions. Each nullable Int, enum and list is preceded by a 0/1 presence marker,
 * while nullable strings go straight through writeString; createFromParcel reads the same sequence
 * back in the same order.
 */
package com.talletix.models

import android.os.Parcel
import android.os.Parcelable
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
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)

        // Without the marker, a null id could not be told apart from a stored value.
        if (videoId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(videoId)
        }
        if (termId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(termId)
        }
        parcel.writeString(title)
        if (messageType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(messageType.name)
        }
        parcel.writeString(message)
        // A list is encoded as marker, count, then each DeeplinkAction written inline; an empty
        // list writes 1 then 0 and reads back as an empty list, not null.
        if (actions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(actions.size)
            actions.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkResource> {
        override fun createFromParcel(parcel: Parcel): DeeplinkResource {
            return DeeplinkResource(
                    ResourceDto.Type.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ResourceParameterDto.MessageType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // The count sizes the ArrayList and drives exactly that many
                        // DeeplinkAction reads.
                        val actionsSize = parcel.readInt()
                        ArrayList<DeeplinkAction>(actionsSize).apply {
                            for (i in 0 until actionsSize) add(DeeplinkAction.CREATOR.createFromParcel(parcel))
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<DeeplinkResource?> = arrayOfNulls(size)

    }
}
