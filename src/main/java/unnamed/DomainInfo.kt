/*
 * Parcelable data holder for a domain's institution details and its auth methods. writeToParcel
 * and createFromParcel must walk the fields in the same fixed order, because a Parcel carries no
 * field names. Ids and flags go as ints, and text and enum names go as strings. A presence flag
 * precedes the optional ticket limit, and a count precedes the auth-method list. toString labels
 * the data as DomainInfoModel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.talletix.models.AuthMethodModel
import org.openapitools.kapi.models.GetInstitutionDto.InstitutionType
import org.openapitools.kapi.models.GetInstitutionDto.Status

data class DomainInfo(
    val domainId: Int,
    val subdomain: String,
    val name: String,
    val status: Status,
    val institutionType: InstitutionType,
    val institutionUrl: String?,
    val countryCode: String?,
    val hasKids: Boolean,
    val hasNonKidsSVOD: Boolean,
    val isPaused: Boolean,
    val isTicketsEnabled: Boolean,
    val maxTicketsPerMonth: Int?,
    val authMethods: List<AuthMethodModel>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.domainId)
        parcel.writeString(this.subdomain)
        parcel.writeString(this.name)
        // Enums travel as their constant names. createFromParcel rebuilds them with valueOf, which
        // throws IllegalArgumentException if the name is not a constant of the reading side's
        // enum.
        parcel.writeString(this.status.name)
        parcel.writeString(this.institutionType.name)
        parcel.writeString(this.institutionUrl)
        parcel.writeString(this.countryCode)
        // Booleans are written as 1 or 0, and on reading any nonzero int counts as true.
        parcel.writeInt(if (this.hasKids) 1 else 0)
        parcel.writeInt(if (this.hasNonKidsSVOD) 1 else 0)
        parcel.writeInt(if (this.isPaused) 1 else 0)
        parcel.writeInt(if (this.isTicketsEnabled) 1 else 0)
        
        // Handle nullable Int
        val maxTicketsPerMonth = this.maxTicketsPerMonth
        if (maxTicketsPerMonth == null) {
            parcel.writeInt(0) // Write a flag indicating a null value
        } else {
            parcel.writeInt(1) // Write a flag indicating a non-null value
            parcel.writeInt(maxTicketsPerMonth)
        }
        
        // Handle the list
        parcel.writeInt(this.authMethods.size)
        // The count written just before tells the reader how many items to read, so an empty list
        // writes count 0 and no items.
        for (method in this.authMethods) {
            // writeParcelable records each item's class name so that readParcelable can find its
            // creator.
            parcel.writeParcelable(method, flags)
        }
    }

    /**
     * Reports no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DomainInfoModel(domainId=$domainId, subdomain=$subdomain, name=$name, status=$status, institutionType=$institutionType, institutionUrl=$institutionUrl, countryCode=$countryCode, hasKids=$hasKids, hasNonKidsSVOD=$hasNonKidsSVOD, isPaused=$isPaused, isTicketsEnabled=$isTicketsEnabled, maxTicketsPerMonth=$maxTicketsPerMonth, authMethods=$authMethods)"
    }

    companion object CREATOR : Parcelable.Creator<DomainInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DomainInfo {
            val id = parcel.readInt()
            val domainStr = parcel.readString()
            val nameStr = parcel.readString()
            // The !! turns a missing enum name into a NullPointerException. The writer never
            // writes null here, because status and institutionType are non-null.
            val status = Status.valueOf(parcel.readString()!!)
            val instType = InstitutionType.valueOf(parcel.readString()!!)
            val instUrl = parcel.readString()
            val countryCode = parcel.readString()
            val hasKids = parcel.readInt() != 0
            val hasNonKids = parcel.readInt() != 0
            val isPaused = parcel.readInt() != 0
            val isTicketsEnabled = parcel.readInt() != 0
            
            // Handle nullable Int
            val maxTickets = if (parcel.readInt() != 0) parcel.readInt() else null
            
            // Handle the list
            val count = parcel.readInt()
            // Items are gathered as nullable because readParcelable may return null. The list is
            // then cast unchecked to List<AuthMethodModel> at construction.
            val authMethods = mutableListOf<AuthMethodModel?>()
            for (i in 0 until count) {
                // DomainInfo's class loader is used to locate each item's creator class.
                authMethods.add(parcel.readParcelable(DomainInfo::class.java.classLoader))
            }

            // Subdomain and name were written from non-null fields, so these !! only fail on a
            // parcel laid out differently.
            return DomainInfo(id,domainStr!!,nameStr!!,status,instType,instUrl,countryCode,hasKids,hasNonKids,isPaused,isTicketsEnabled,maxTickets,authMethods as List<AuthMethodModel>)
        }

        /**
         * Parcelable.Creator needs this method for typed arrays, and every slot starts null.
         */
        override fun newArray(size: Int): Array<DomainInfo?> {
            return arrayOfNulls(size)
        }
    }

}
