package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param webshopId ID number of the webshop.
 * @param jwt JWT token.
 * @param visitorId Visitor id.
 * @param talletixKidsEnabled Whether the webshop has the Talletix Kids feature enabled.
 * @param webshopCode Code of the webshop.
 * @param userId ID number of the user.
 * @param userRole Type of the user.
 */
data class HandshakeDto(

    @Json(name = "webshopId")
    val webshopId: Int,

    @Json(name = "jwt")
    val jwt: String,

    @Json(name = "visitorId")
    val visitorId: String,

    @Json(name = "talletixKidsEnabled")
    val talletixKidsEnabled: Boolean,

    @Json(name = "webshopCode")
    val webshopCode: String,

    @Json(name = "userId")
    val userId: Int? = null,

    @Json(name = "userRole")
    val userRole: HandshakeDto.UserRole? = null

) {

    /**
     * Type of the user.
     *
     * Values: supplier,customer,comUser,talletixStaff,talletixStaffPlus,talletixEng,talletixMarketing,reseller,ghost
     */
    @JsonClass(generateAdapter = false)
    enum class UserRole(val value: kotlin.String) {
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
        /**
         * An absent userRole stays null, which is distinct from every listed role.
         */
        @Json(name = "ghost")
        ghost("ghost");
    }
}
