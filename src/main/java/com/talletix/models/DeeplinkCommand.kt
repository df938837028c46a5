/*
 * Parcels a deeplink command: its type by enum name, an optional nested resource, an optional
 * token and a kids flag, with createFromParcel reading fields in exactly the order writeToParcel
 * writes them.
 */
package com.talletix.models

import android.os.Parcel
import android.os.Parcelable
import org.openapitools.kapi.models.DeeplinkCommandDto

data class DeeplinkCommand(
        val type: DeeplinkCommandDto.Type,
        val resource: DeeplinkResource?,
        val token: String?,
        val isKidsEnabled: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        // A 0/1 presence marker precedes the resource, which is written inline so the reader calls
        // DeeplinkResource.CREATOR directly.
        if (resource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resource.writeToParcel(parcel, flags)
        }
        // writeString accepts null, so the token needs no marker.
        parcel.writeString(token)
        parcel.writeInt(if (isKidsEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkCommand> {
        override fun createFromParcel(parcel: Parcel): DeeplinkCommand {
            return DeeplinkCommand(
                    DeeplinkCommandDto.Type.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else DeeplinkResource.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeeplinkCommand?> = arrayOfNulls(size)
    }
}
