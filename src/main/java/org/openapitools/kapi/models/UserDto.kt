/*
 * Moshi decodes a user record into this class: eight fields are required, and the last four
 * default to null when the JSON omits them. Role and status are read through the two nested enums,
 * whose @Json names set the accepted strings; with generateAdapter = false, Moshi's built-in enum
 * adapter handles them.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class UserDto (

    @Json(name = "userId") val userId: kotlin.Int,
    @Json(name = "username") val username: kotlin.String,
    @Json(name = "displayName") val displayName: kotlin.String,
    @Json(name = "email") val email: kotlin.String,
    @Json(name = "emailVerified") val emailVerified: kotlin.Boolean,
    @Json(name = "askParentalControlsPin") val askParentalControlsPin: kotlin.Boolean,
    @Json(name = "role") val role: UserRole,
    @Json(name = "status") val status: UserStatus,
    @Json(name = "customerDomainId") val customerDomainId: kotlin.Int? = null,
    @Json(name = "marketingEmailOptIn") val marketingEmailOptIn: kotlin.Boolean? = null,
    @Json(name = "firstName") val firstName: kotlin.String? = null,
    @Json(name = "lastName") val lastName: kotlin.String? = null

) {


    @JsonClass(generateAdapter = false)
    enum class UserRole(val value: kotlin.String) {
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
     * A status string other than these two fails to decode.
     */
    @JsonClass(generateAdapter = false)
    enum class UserStatus(val value: kotlin.String) {
        @Json(name = "active") active("active"),
        @Json(name = "inactive") inactive("inactive");
    }

}
