/*
 * Maps one membership record to and from JSON via Moshi, with each property bound to the key of
 * the same name. The first five properties have no default and must be supplied. The other nine
 * are nullable and default to null, so Kotlin callers may omit them.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * identityId is a Long while the other ids are Int, and each credit or ticket field is paired with
 * a maxPerMonth counterpart.
 */
data class MembershipDto (

    @Json(name = "identityId")
    val identityId: Long,

    @Json(name = "domainId")
    val domainId: Int,

    @Json(name = "status")
    val status: MembershipDto.Status,

    @Json(name = "sitename")
    val sitename: String,

    @Json(name = "subdomain")
    val subdomain: String,

    @Json(name = "userId")
    val userId: Int? = null,

    @Json(name = "creditAvailable")
    val creditAvailable: Int? = null,

    @Json(name = "maxCreditsPerMonth")
    val maxCreditsPerMonth: Int? = null,

    @Json(name = "creditAvailableSeries")
    val creditAvailableSeries: Int? = null,

    @Json(name = "maxCreditsPerMonthSeries")
    val maxCreditsPerMonthSeries: Int? = null,

    @Json(name = "ticketsAvailable")
    val ticketsAvailable: Int? = null,

    @Json(name = "maxTicketsPerMonth")
    val maxTicketsPerMonth: Int? = null,

    @Json(name = "visitorId")
    val visitorId: String? = null,

    @Json(name = "isDefault")
    val isDefault: Boolean? = null
) {

    /**
     * Values: inactive,active,deleted,expired,blocked,error
     */
    @JsonClass(generateAdapter = false)
    enum class Status(val value: kotlin.String) {
        @Json(name = "inactive") inactive("inactive"),
        @Json(name = "active") active("active"),
        @Json(name = "deleted") deleted("deleted"),
        @Json(name = "expired") expired("expired"),
        @Json(name = "blocked") blocked("blocked"),
        @Json(name = "error") error("error");
    }

}
