/*
 * Moshi JSON shape of a user account with eight required fields, including the nested Role and
 * Status enums, followed by four optional fields (customerDomainId, marketingEmailOptIn,
 * firstName, lastName) that default to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


data class UserDto (

    @Json(name = "userId")
    val userId: kotlin.Int,

    @Json(name = "username")
    val username: kotlin.String,

    @Json(name = "displayName")
    val displayName: kotlin.String,

    @Json(name = "email")
    val email: kotlin.String,

    @Json(name = "emailVerified")
    val emailVerified: kotlin.Boolean,

    @Json(name = "askParentalControlsPin")
    val askParentalControlsPin: kotlin.Boolean,

    @Json(name = "role")
    val role: Role,

    @Json(name = "status")
    val status: Status,

    @Json(name = "customerDomainId")
    val customerDomainId: kotlin.Int? = null,

    @Json(name = "marketingEmailOptIn")
    val marketingEmailOptIn: kotlin.Boolean? = null,

    @Json(name = "firstName")
    val firstName: kotlin.String? = null,

    @Json(name = "lastName")
    val lastName: kotlin.String? = null

) {

    @JsonClass(generateAdapter = false)
    enum class Role(val value: kotlin.String) {
        @Json(name = "supplier") supplier("supplier"),
        @Json(name = "customer") customer("customer"),
        @Json(name = "comUser") comUser("comUser"),
        @Json(name = "talletixStaff") talletixStaff("talletixStaff"),
        @Json(name = "talletixStaffPlus") talletixStaffPlus("talletixStaffPlus"),
        @Json(name = "talletixEng") talletixEng("talletixEng"),
        @Json(name = "talletixMarketing") talletixMarketing("talletixMarketing"),
        @Json(name = "reseller") reseller("reseller"),
        @Json(name = "ghost") ghost("ghost");
    }

    /**
     * Same mapping for status: only "active" and "inactive" are accepted, and value holds that
     * same text.
     */
    @JsonClass(generateAdapter = false)
    enum class Status(val value: kotlin.String) {
        @Json(name = "active") active("active"),
        @Json(name = "inactive") inactive("inactive");
    }

}
