/*
 * Holds one membership identity with its domain details and parcels it by writing fields in a
 * fixed order that IdentityModelCreator reads back in the same order. The ticket count is preceded
 * by a presence flag, the status is stored by enum name and the default flag as 1 or 0.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import org.openapitools.kapi.models.MembershipDto

data class IdentityModel(val identityId: Long,
    val domainId: Int,
    val domainStem: String,
    val domainName: String,
    var ticketsAvailable: Int?,
    val status: MembershipDto.Status,
    val isDefault: Boolean) : Parcelable {

    /**
     * Not written to the parcel, so copies rebuilt through CREATOR have this null.
     */
    var domainInfo: DomainInfo? = null


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Whether the membership is active, that is, [status] == [MembershipDto.Status.active].
     */
    val isActive = status == MembershipDto.Status.active

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(identityId)
        dest.writeInt(domainId)
        dest.writeString(domainStem)
        dest.writeString(domainName)
        // A presence flag precedes the value when tickets are known
        val tickets = ticketsAvailable
        if (tickets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tickets)
        }
        dest.writeString(status.name)
        dest.writeInt((if (isDefault) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityModel> = IdentityModelCreator()
    }

    class IdentityModelCreator : Parcelable.Creator<IdentityModel> {
        override fun createFromParcel(source: Parcel): IdentityModel {
            // Arguments are evaluated left to right, so reads follow the write order; tickets 5
            // read as flag 1 then 5, while flag 0 gives null without a second read.
            return IdentityModel(source.readLong(), source.readInt(), source.readString()!!,
                source.readString()!!, if (source.readInt() == 0) null else source.readInt(), MembershipDto.Status.valueOf(source.readString()!!),
                source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<IdentityModel?> {
            return arrayOfNulls(size)
        }
    }
}
