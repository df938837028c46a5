package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * The first eight fields are required. The last four default to null, so a payload without them
 * still builds.
 */
data class UserDto (

    @PropertyNameAnnotation(name = "userId") val userId: kotlin.Int,
    @PropertyNameAnnotation(name = "username") val username: kotlin.String,
    @PropertyNameAnnotation(name = "displayName") val displayName: kotlin.String,
    @PropertyNameAnnotation(name = "email") val email: kotlin.String,
    @PropertyNameAnnotation(name = "emailVerified") val emailVerified: kotlin.Boolean,
    @PropertyNameAnnotation(name = "askParentalControlsPin") val askParentalControlsPin: kotlin.Boolean,
    @PropertyNameAnnotation(name = "role") val role: UserRole,
    @PropertyNameAnnotation(name = "status") val status: UserStatus,
    @PropertyNameAnnotation(name = "customerDomainId") val customerDomainId: kotlin.Int? = null,
    @PropertyNameAnnotation(name = "marketingEmailOptIn") val marketingEmailOptIn: kotlin.Boolean? = null,
    @PropertyNameAnnotation(name = "firstName") val firstName: kotlin.String? = null,
    @PropertyNameAnnotation(name = "lastName") val lastName: kotlin.String? = null

) {


    /**
     * Each annotation name matches its constant's value. When adding a role, keep the name and
     * value identical so both map to the same string.
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class UserRole(val value: kotlin.String) {
        @PropertyNameAnnotation(name = "supplier") supplier("supplier"),
        @PropertyNameAnnotation(name = "customer") customer("customer"),
        @PropertyNameAnnotation(name = "comUser") comUser("comUser"),
        @PropertyNameAnnotation(name = "talletixStaff") talletixStaff("talletixStaff"),
        @PropertyNameAnnotation(name = "talletixStaffPlus") talletixStaffPlus("talletixStaffPlus"),
        @PropertyNameAnnotation(name = "talletixEng") talletixEng("talletixEng"),
        @PropertyNameAnnotation(name = "talletixMarketing") talletixMarketing("talletixMarketing"),
        @PropertyNameAnnotation(name = "reseller") reseller("reseller"),
        @PropertyNameAnnotation(name = "ghost") ghost("ghost");
    }

    /**
     * Only two statuses exist. A status string outside these has no matching constant.
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class UserStatus(val value: kotlin.String) {
        @PropertyNameAnnotation(name = "active") active("active"),
        @PropertyNameAnnotation(name = "inactive") inactive("inactive");
    }

}
