package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * The first five fields have no default and must always be supplied; the rest default to null.
 * Equality and hashing compare every field, nullable ones included.
 */
data class MembershipDto(
    @PropertyNameAnnotation(name = "identityId")
    val identityId: Long,
    @PropertyNameAnnotation(name = "domainId")
    val domainId: Int,
    @PropertyNameAnnotation(name = "status")
    val status: Status,
    @PropertyNameAnnotation(name = "sitename")
    val sitename: String,
    @PropertyNameAnnotation(name = "subdomain")
    val subdomain: String,
    @PropertyNameAnnotation(name = "userId")
    val userId: Int? = null,
    @PropertyNameAnnotation(name = "creditAvailable")
    val creditAvailable: Int? = null,
    @PropertyNameAnnotation(name = "maxCreditsPerMonth")
    val maxCreditsPerMonth: Int? = null,
    @PropertyNameAnnotation(name = "creditAvailableSeries")
    val creditAvailableSeries: Int? = null,
    @PropertyNameAnnotation(name = "maxCreditsPerMonthSeries")
    val maxCreditsPerMonthSeries: Int? = null,
    @PropertyNameAnnotation(name = "ticketsAvailable")
    val ticketsAvailable: Int? = null,
    @PropertyNameAnnotation(name = "maxTicketsPerMonth")
    val maxTicketsPerMonth: Int? = null,
    @PropertyNameAnnotation(name = "visitorId")
    val visitorId: String? = null,
    @PropertyNameAnnotation(name = "isDefault")
    val isDefault: Boolean? = null,
) {
    /**
     * Each constant's value and annotated name both equal its Kotlin name. Keep all three in step
     * when adding or renaming a status.
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class Status(val value: String) {
        @PropertyNameAnnotation(name = "inactive") inactive("inactive"),
        @PropertyNameAnnotation(name = "active") active("active"),
        @PropertyNameAnnotation(name = "deleted") deleted("deleted"),
        @PropertyNameAnnotation(name = "expired") expired("expired"),
        @PropertyNameAnnotation(name = "blocked") blocked("blocked"),
        @PropertyNameAnnotation(name = "error") error("error")
    }
}
