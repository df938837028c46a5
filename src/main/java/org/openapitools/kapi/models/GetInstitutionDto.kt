/*
 * Describes one institution for JSON handling with Moshi, where each property's @Json name is its
 * JSON key and the three nested enums turn fixed strings into typed values. The properties without
 * defaults must be passed to the constructor, while the trailing five default to null and may be
 * left out. Each enum constant carries its string twice: in @Json for Moshi and in value for code
 * that needs the raw text.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * GetInstitution model.
 */

data class GetInstitutionDto (
    @Json(name = "domainId") val domainId: kotlin.Int,
    @Json(name = "isTalletixKidsEnabled") val isTalletixKidsEnabled: kotlin.Boolean,
    @Json(name = "isKidsOnly") val isKidsOnly: kotlin.Boolean,
    @Json(name = "wid") val wid: kotlin.Int,
    @Json(name = "name") val name: kotlin.String,
    @Json(name = "subdomain") val subdomain: kotlin.String,
    @Json(name = "institutionType") val institutionType: GetInstitutionDto.InstitutionType,
    @Json(name = "authMethods") val authMethods: kotlin.collections.List<InstitutionAuthMethodDto>,
    @Json(name = "status") val status: GetInstitutionDto.Status,
    @Json(name = "isPaused") val isPaused: kotlin.Boolean,
    @Json(name = "isLocalizationEnabled") val isLocalizationEnabled: kotlin.Boolean,
    @Json(name = "defaultLanguage") val defaultLanguage: GetInstitutionDto.Language,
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
     * Values: en,de,fr
     */
    @JsonClass(generateAdapter = false)
    enum class Language(val value: kotlin.String) {
        @Json(name = "en")
        en("en"),

        @Json(name = "de")
        de("de"),

        @Json(name = "fr")
        fr("fr")
    }

    /**
     * Values: publiclibrary,academic,nonbusiness,supplier
     */
    @JsonClass(generateAdapter = false)
    enum class InstitutionType(val value: kotlin.String) {
        /**
         * The JSON name and the value string are identical for each constant, so renaming a
         * constant alone does not change the wire format.
         */
        @Json(name = "publiclibrary")
        publiclibrary("publiclibrary"),

        @Json(name = "academic")
        academic("academic"),

        @Json(name = "nonbusiness")
        nonbusiness("nonbusiness"),

        @Json(name = "supplier")
        supplier("supplier")
    }

    /**
     * Values: inactive,active,deleted,hidden,unknown
     */
    @JsonClass(generateAdapter = false)
    enum class Status(val value: kotlin.String) {
        /**
         * Decoding a status string outside these five values throws rather than mapping to
         * unknown.
         */
        @Json(name = "inactive")
        inactive("inactive"),

        @Json(name = "active")
        active("active"),

        @Json(name = "deleted")
        deleted("deleted"),

        @Json(name = "hidden")
        hidden("hidden"),

        /**
         * Only the literal "unknown" decodes to this constant.
         */
        @Json(name = "unknown")
        unknown("unknown")
    }
}
