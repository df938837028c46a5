/*
 * Parcelable description of a player track, audio or not, identified by an int id; name and
 * language stay mutable after construction.
 */
package com.talletix.models

import android.os.Parcel
import android.os.Parcelable

class PlayerTrackModel(var name: String, var language: String = "", val id: Int, val isAudioTrack: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(language)
        dest.writeInt(id)
        dest.writeInt(if (isAudioTrack) 1 else 0)
    }

    class Creator : Parcelable.Creator<PlayerTrackModel> {
        override fun createFromParcel(parcel: Parcel): PlayerTrackModel {
            // Values are read in writeToParcel's order; both strings come from non-null
            // properties, so !! holds, and any nonzero int gives isAudioTrack true.
            return PlayerTrackModel(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PlayerTrackModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerTrackModel> = Creator()
    }
}
