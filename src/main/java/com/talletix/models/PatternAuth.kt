/*
 * Parcelable holder for a single field label; writeToParcel and the nested Creator, published as
 * CREATOR, round-trip that one string.
 */
package com.talletix.models

import android.os.Parcel
import android.os.Parcelable

data class PatternAuth(
    val fieldLabel: String
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fieldLabel)
    }

    class Creator : Parcelable.Creator<PatternAuth> {
        override fun createFromParcel(parcel: Parcel): PatternAuth {
            // The !! holds because fieldLabel is non-null when written, so the string read back is
            // never null.
            return PatternAuth(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PatternAuth?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PatternAuth> = Creator()
    }
}
