/*
 * Carries a launch URL and two flags across Android Parcels. writeToParcel stores the URL first
 * and then each Boolean as the int 1 or 0. The Creator, exposed through the static CREATOR field,
 * rebuilds the object.
 */
package com.talletix.models

import android.os.Parcel
import android.os.Parcelable

data class ProxyAuth(val launchUrl: String, val useSecureScheme: Boolean, val useTalletixStreaming: Boolean) :
    Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(launchUrl)
        dest.writeInt(if (useSecureScheme) 1 else 0)
        dest.writeInt(if (useTalletixStreaming) 1 else 0)
    }
    
    class Creator : Parcelable.Creator<ProxyAuth> {
        override fun createFromParcel(parcel: Parcel): ProxyAuth {
            // Arguments are read left to right, matching the write order, and any nonzero int
            // reads as true.
            return ProxyAuth(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0)
        }
        
        override fun newArray(size: Int): Array<ProxyAuth?> {
            return arrayOfNulls(size)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProxyAuth> = Creator()
    }
}
