/*
 * Carries one institution's settings and its list of auth methods, and flattens them into an
 * Android Parcel and back. writeToParcel and CREATOR.createFromParcel must walk the fields in
 * exactly the same order with the same encodings, since a Parcel stores no field names; adding,
 * removing or reordering a field means changing both sides together.
 */
package com.talletix.models

import android.os.Parcel
import android.os.Parcelable
import org.openapitools.kapi.models.GetInstitutionDto

data class DomainInfoModel(
    val domainId: Int,
    val subdomain: String,
    val name: String,
    val status: GetInstitutionDto.Status,
    val institutionType: GetInstitutionDto.InstitutionType,
    val institutionUrl: String?,
    val countryCode: String?,
    val hasKids: Boolean,
    val hasNonKidsSVOD: Boolean,
    val isPaused: Boolean,
    val isTicketsEnabled: Boolean,
    val maxTicketsPerMonth: Int?,
    val authMethods: List<AuthMethodModel>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(domainId)
        dest.writeString(subdomain)
        dest.writeString(name)
        // Enums travel by constant name; valueOf on the read side throws if the name is not a
        // constant of that enum.
        dest.writeString(status.name)
        dest.writeString(institutionType.name)
        dest.writeString(institutionUrl)
        dest.writeString(countryCode)
        // Booleans go out as 1 or 0 and come back true for any non-zero int.
        dest.writeInt(if (hasKids) 1 else 0)
        dest.writeInt(if (hasNonKidsSVOD) 1 else 0)
        dest.writeInt(if (isPaused) 1 else 0)
        dest.writeInt(if (isTicketsEnabled) 1 else 0)
        // Presence flag, followed by the value when present
        val maxTickets = maxTicketsPerMonth
        if (maxTickets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxTickets)
        }

        // The count goes first so the reader knows how many entries to parse; for example 2 here
        // is followed by two entries, each written by AuthMethodModel's own writeToParcel.
        dest.writeInt(authMethods.size)
        authMethods.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<DomainInfoModel> {
        override fun createFromParcel(source: Parcel): DomainInfoModel {
            val domainId = source.readInt()
            // Non-null fields are read with !!, so a null string throws instead of building a
            // model with null.
            val subdomain = source.readString()!!
            val name = source.readString()!!
            val status = GetInstitutionDto.Status.valueOf(source.readString()!!)
            val institutionType = GetInstitutionDto.InstitutionType.valueOf(source.readString()!!)
            val institutionUrl = source.readString()
            val countryCode = source.readString()
            val hasKids = source.readInt() != 0
            val hasNonKidsSVOD = source.readInt() != 0
            val isPaused = source.readInt() != 0
            val isTicketsEnabled = source.readInt() != 0
            // Reads the presence flag first: 0 gives null with no further read, anything else
            // reads the next int as the value.
            val maxTicketsPerMonth = if (source.readInt() == 0) { null } else { source.readInt() }

            val allowedAuthMethods = arrayListOf<AuthMethodModel>()
            val authCount = source.readInt()
            for (i in 0 until authCount) {
                allowedAuthMethods.add(AuthMethodModel.CREATOR.createFromParcel(source))
            }

            return DomainInfoModel(
                domainId,
                subdomain,
                name,
                status,
                institutionType,
                institutionUrl,
                countryCode,
                hasKids,
                hasNonKidsSVOD,
                isPaused,
                isTicketsEnabled,
                maxTicketsPerMonth,
                allowedAuthMethods)
        }

        override fun newArray(size: Int): Array<DomainInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
