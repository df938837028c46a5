/*
 * Holds the data returned by a handshake: the webshop id and code, a JWT string, a visitor id, a
 * feature flag, and an optional user id and role. Moshi maps each property to the JSON key named
 * in its @Json annotation; userId and userRole default to null.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class HandshakeDto(
    @Json(name = "webshopId")
    public val webshopId: Int,

    @Json(name = "jwt")
    public val jwt: String,

    @Json(name = "visitorId")
    public val visitorId: String,

    @Json(name = "talletixKidsEnabled")
    public val talletixKidsEnabled: Boolean,

    @Json(name = "webshopCode")
    public val webshopCode: String,

    @Json(name = "userId")
    public val userId: Int? = null,

    @Json(name = "userRole")
    public val userRole: UserRole? = null
) {

    @JsonClass(generateAdapter = false)
    public enum class UserRole(public val value: String) {

        @Json(name = "supplier")
        supplier("supplier"),

        @Json(name = "customer")
        customer("customer"),

        @Json(name = "comUser")
        comUser("comUser"),

        @Json(name = "talletixStaff")
        talletixStaff("talletixStaff"),

        @Json(name = "talletixStaffPlus")
        talletixStaffPlus("talletixStaffPlus"),

        @Json(name = "talletixEng")
        talletixEng("talletixEng"),

        @Json(name = "talletixMarketing")
        talletixMarketing("talletixMarketing"),

        @Json(name = "reseller")
        reseller("reseller"),

        @Json(name = "ghost")
        ghost("ghost")
    }
}
