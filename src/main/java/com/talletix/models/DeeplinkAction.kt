/*
 * Carries a deeplink action's type and message through an Android Parcel, storing the type by its
 * enum name.
 */
package com.talletix.models

import android.os.Parcel
import android.os.Parcelable
import org.openapitools.kapi.models.ActionDto

data class DeeplinkAction(
        val type: ActionDto.Type,
        val message: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkAction> {
        override fun createFromParcel(parcel: Parcel): DeeplinkAction {
            // Reads follow the write order; a name not in ActionDto.Type makes valueOf throw, and
            // a null string fails the !! assertion.
            return DeeplinkAction(
                    ActionDto.Type.valueOf(parcel.readString()!!),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeeplinkAction?> = arrayOfNulls(size)
    }
}
