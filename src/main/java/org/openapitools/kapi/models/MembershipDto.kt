/*
 * Models one membership as Moshi reads it from JSON. Every @Json name matches its property. The
 * first five properties must be present in the payload. The remaining ones default to null when
 * their key is missing, so callers must handle null for all of them.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class MembershipDto(
    @Json(name = "identityId")
    val identityId: Long,
    @Json(name = "domainId")
    val domainId: Int,
    @Json(name = "status")
    val status: Status,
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
    val isDefault: Boolean? = null,
) {
    @JsonClass(generateAdapter = false)
    enum class Status(val value: String) {
        /**
         * value repeats the wire string, so code can read it without going through Moshi.
         */
        @Json(name = "inactive") inactive("inactive"),
        @Json(name = "active") active("active"),
        @Json(name = "deleted") deleted("deleted"),
        @Json(name = "expired") expired("expired"),
        @Json(name = "blocked") blocked("blocked"),
        @Json(name = "error") error("error")
    }
}
