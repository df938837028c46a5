/*
 * Lets an instruction URL travel in a Parcel: writeToParcel stores it and the CREATOR companion
 * rebuilds it.
 */
package com.talletix.models

import android.os.Parcel
import android.os.Parcelable

data class VPNAuth(val instructionUrl: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(instructionUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VPNAuth> {
        override fun createFromParcel(parcel: Parcel): VPNAuth {
            // Reads back the one string writeToParcel wrote; a null string throws here.
            return VPNAuth(instructionUrl = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VPNAuth?> = arrayOfNulls(size)
    }
}
