/*
 * Holds one institution record for Moshi, which uses each @Json name as the JSON key. Properties
 * without a default are required and non-null. The last five are nullable and default to null. The
 * three nested enums bind fixed lowercase strings to constants. Two flags are marked deprecated
 * but still map to their keys.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.openapitools.kapi.models.InstitutionAuthMethodDto

/**
 * As a data class, equals, hashCode and copy cover all 21 constructor properties, including the
 * deprecated flags and the contents of authMethods.
 */
data class GetInstitutionDto(

    @Json(name = "domainId") val domainId: kotlin.Int,

    @Deprecated(message = "This property is deprecated.")
    @Json(name = "isTalletixKidsEnabled") val isTalletixKidsEnabled: kotlin.Boolean,

    @Deprecated(message = "This property is deprecated.")
    @Json(name = "isKidsOnly") val isKidsOnly: kotlin.Boolean,

    @Json(name = "name") val name: kotlin.String,

    @Json(name = "subdomain") val subdomain: kotlin.String,

    @Json(name = "institutionType") val institutionType: GetInstitutionDto.InstitutionType,

    @Json(name = "authMethods") val authMethods: kotlin.collections.List<InstitutionAuthMethodDto>,

    @Json(name = "status") val status: GetInstitutionDto.Status,

    @Json(name = "isPaused") val isPaused: kotlin.Boolean,

    @Json(name = "isLocalizationEnabled") val isLocalizationEnabled: kotlin.Boolean,

    @Json(name = "defaultLanguage") val defaultLanguage: GetInstitutionDto.DefaultLanguage,

    @Json(name = "isUserRequiredToPlay") val isUserRequiredToPlay: kotlin.Boolean,

    @Json(name = "allowRfp") val allowRfp: kotlin.Boolean,

    @Json(name = "hasKids") val hasKids: kotlin.Boolean,

    @Json(name = "hasNonKidsSVOD") val hasNonKidsSVOD: kotlin.Boolean,

    @Json(name = "hasNonKidsPPU") val hasNonKidsPPU: kotlin.Boolean,

    @Json(name = "maxCreditsPerMonth") val maxCreditsPerMonth: kotlin.Int? = null,

    @Json(name = "maxTicketsPerMonth") val maxTicketsPerMonth: kotlin.Int? = null,

    @Json(name = "url") val url: kotlin.String? = null,

    @Json(name = "countryCode") val countryCode: kotlin.String? = null,

    @Json(name = "isTicketEnabled") val isTicketEnabled: kotlin.Boolean? = null
) {

    /**
     * Values: publiclibrary,academic,nonbusiness,supplier
     */
    @JsonClass(generateAdapter = false)
    enum class InstitutionType(val value: kotlin.String) {
        /**
         * The value field repeats the JSON name, so InstitutionType.academic.value is "academic".
         */
        @Json(name = "publiclibrary") publiclibrary("publiclibrary"),
        @Json(name = "academic") academic("academic"),
        @Json(name = "nonbusiness") nonbusiness("nonbusiness"),
        @Json(name = "supplier") supplier("supplier");
    }

    /**
     * Values: inactive,active,deleted,hidden,unknown
     */
    @JsonClass(generateAdapter = false)
    enum class Status(val value: kotlin.String) {
        /**
         * The unknown constant matches only the string "unknown". Nothing in this class maps other
         * strings to it.
         */
        @Json(name = "inactive") inactive("inactive"),
        @Json(name = "active") active("active"),
        @Json(name = "deleted") deleted("deleted"),
        @Json(name = "hidden") hidden("hidden"),
        @Json(name = "unknown") unknown("unknown");
    }

    /**
     * Values: en,de,fr
     */
    @JsonClass(generateAdapter = false)
    enum class DefaultLanguage(val value: kotlin.String) {
        @Json(name = "en") en("en"),
        @Json(name = "de") de("de"),
        @Json(name = "fr") fr("fr");
    }
}
