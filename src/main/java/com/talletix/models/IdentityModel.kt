/*
 * Holds one membership identity with its ticket balance and status, and writes it to an Android
 * Parcel and back in a fixed field order shared by writeToParcel and CREATOR.createFromParcel.
 */
package com.talletix.models

import android.os.Parcel
import android.os.Parcelable
import org.openapitools.kapi.models.MembershipDto

data class IdentityModel(
    val identityId: Long,
    val domainId: Int,
    val domainStem: String,
    val domainName: String,
    var ticketsAvailable: Int?,
    val status: MembershipDto.Status,
    val isDefault: Boolean,
) : Parcelable {
    /**
     * Computed once from status in the constructor; it is not parcelled, because the reader
     * rebuilds it from status.
     */
    val isActive = status == MembershipDto.Status.active
    /**
     * Not written to the Parcel, so an instance rebuilt by createFromParcel always starts with
     * null here and must be filled in again.
     */
    var domainInfo: DomainInfoModel? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(identityId)
        dest.writeInt(domainId)
        dest.writeString(domainStem)
        dest.writeString(domainName)
        // Presence flag, followed by the value when present
        val tickets = ticketsAvailable
        if (tickets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tickets)
        }
        dest.writeString(status.name)
        dest.writeInt(if (isDefault) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<IdentityModel> {
        override fun createFromParcel(source: Parcel): IdentityModel {
            val identityId = source.readLong()
            val domainId = source.readInt()
            val domainStem = source.readString()!!
            val domainName = source.readString()!!
            // Same presence-flag scheme as the writer: flag 0 means null, otherwise the following
            // int is the balance.
            val ticketsAvailable = if (source.readInt() == 0) { null } else { source.readInt() }

            val status = MembershipDto.Status.valueOf(source.readString()!!)
            val isDefault = source.readInt() != 0

            return IdentityModel(identityId, domainId, domainStem, domainName, ticketsAvailable, status, isDefault)
        }

        override fun newArray(size: Int): Array<IdentityModel?> {
            return arrayOfNulls(size)
        }
    }
}
