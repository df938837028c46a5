package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * The first five fields have no default and must always be supplied. userId and userRole default
 * to null, so either may be left out.
 */
data class HandshakeDto(
    @PropertyNameAnnotation(name = "webshopId")
    public val webshopId: Int,

    @PropertyNameAnnotation(name = "jwt")
    public val jwt: String,

    @PropertyNameAnnotation(name = "visitorId")
    public val visitorId: String,

    @PropertyNameAnnotation(name = "talletixKidsEnabled")
    public val talletixKidsEnabled: Boolean,

    @PropertyNameAnnotation(name = "webshopCode")
    public val webshopCode: String,

    @PropertyNameAnnotation(name = "userId")
    public val userId: Int? = null,

    @PropertyNameAnnotation(name = "userRole")
    public val userRole: UserRole? = null
) {

    /**
     * Each constant's value string equals its own name. Keep the two identical when renaming or
     * adding a constant.
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    public enum class UserRole(public val value: String) {

        @PropertyNameAnnotation(name = "supplier")
        supplier("supplier"),

        @PropertyNameAnnotation(name = "customer")
        customer("customer"),

        @PropertyNameAnnotation(name = "comUser")
        comUser("comUser"),

        @PropertyNameAnnotation(name = "talletixStaff")
        talletixStaff("talletixStaff"),

        @PropertyNameAnnotation(name = "talletixStaffPlus")
        talletixStaffPlus("talletixStaffPlus"),

        @PropertyNameAnnotation(name = "talletixEng")
        talletixEng("talletixEng"),

        @PropertyNameAnnotation(name = "talletixMarketing")
        talletixMarketing("talletixMarketing"),

        @PropertyNameAnnotation(name = "reseller")
        reseller("reseller"),

        @PropertyNameAnnotation(name = "ghost")
        ghost("ghost")
    }
}
