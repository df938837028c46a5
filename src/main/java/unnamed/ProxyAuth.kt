/*
 * Parcelable holder for a launch URL and two flags, where writeToParcel and createFromParcel must
 * keep the same field order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ProxyAuth(val launchUrl: String, val useSecureScheme: Boolean, val useTalletixStreaming: Boolean) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProxyAuth> = ProxyAuthCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(launchUrl)
        // Booleans are stored as ints, with 1 for true and 0 for false, and any nonzero value
        // reads back as true.
        dest.writeInt(if (useSecureScheme) 1 else 0)
        dest.writeInt(if (useTalletixStreaming) 1 else 0)
    }

    class ProxyAuthCreator : Parcelable.Creator<ProxyAuth> {
        override fun createFromParcel(parcel: Parcel): ProxyAuth {
            // Reads fields in write order: string, then the secure flag, then the streaming flag;
            // a null string throws here.
            return ProxyAuth(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ProxyAuth?> = arrayOfNulls(size)
    }
}
