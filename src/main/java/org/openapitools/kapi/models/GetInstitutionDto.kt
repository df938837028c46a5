package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * GetInstitution model.
 */

data class GetInstitutionDto (
    @PropertyNameAnnotation(name = "domainId") val domainId: kotlin.Int,
    @PropertyNameAnnotation(name = "isTalletixKidsEnabled") val isTalletixKidsEnabled: kotlin.Boolean,
    @PropertyNameAnnotation(name = "isKidsOnly") val isKidsOnly: kotlin.Boolean,
    @PropertyNameAnnotation(name = "wid") val wid: kotlin.Int,
    @PropertyNameAnnotation(name = "name") val name: kotlin.String,
    @PropertyNameAnnotation(name = "subdomain") val subdomain: kotlin.String,
    @PropertyNameAnnotation(name = "institutionType") val institutionType: GetInstitutionDto.InstitutionType,
    @PropertyNameAnnotation(name = "authMethods") val authMethods: kotlin.collections.List<InstitutionAuthMethodDto>,
    @PropertyNameAnnotation(name = "status") val status: GetInstitutionDto.Status,
    @PropertyNameAnnotation(name = "isPaused") val isPaused: kotlin.Boolean,
    @PropertyNameAnnotation(name = "isLocalizationEnabled") val isLocalizationEnabled: kotlin.Boolean,
    @PropertyNameAnnotation(name = "defaultLanguage") val defaultLanguage: GetInstitutionDto.Language,
    @PropertyNameAnnotation(name = "isUserRequiredToPlay") val isUserRequiredToPlay: kotlin.Boolean,
    @PropertyNameAnnotation(name = "allowRfp") val allowRfp: kotlin.Boolean,
    @PropertyNameAnnotation(name = "hasKids") val hasKids: kotlin.Boolean,
    @PropertyNameAnnotation(name = "hasNonKidsSVOD") val hasNonKidsSVOD: kotlin.Boolean,
    @PropertyNameAnnotation(name = "hasNonKidsPPU") val hasNonKidsPPU: kotlin.Boolean,
    @PropertyNameAnnotation(name = "maxCreditsPerMonth") val maxCreditsPerMonth: kotlin.Int? = null,
    @PropertyNameAnnotation(name = "maxTicketsPerMonth") val maxTicketsPerMonth: kotlin.Int? = null,
    @PropertyNameAnnotation(name = "url") val url: kotlin.String? = null,
    @PropertyNameAnnotation(name = "countryCode") val countryCode: kotlin.String? = null,
    @PropertyNameAnnotation(name = "isTicketEnabled") val isTicketEnabled: kotlin.Boolean? = null
) {

    /**
     * Values: en,de,fr
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class Language(val value: kotlin.String) {
        /**
         * The annotation name and the value argument hold the same string. Change both together so
         * they stay equal.
         */
        @PropertyNameAnnotation(name = "en")
        en("en"),

        @PropertyNameAnnotation(name = "de")
        de("de"),

        /**
         * A new language needs its own entry with a matching annotation name and value.
         */
        @PropertyNameAnnotation(name = "fr")
        fr("fr")
    }

    /**
     * Values: publiclibrary,academic,nonbusiness,supplier
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class InstitutionType(val value: kotlin.String) {
        /**
         * Entry names copy the lowercase strings exactly. Renaming an entry in Kotlin leaves its
         * annotation string and value unchanged.
         */
        @PropertyNameAnnotation(name = "publiclibrary")
        publiclibrary("publiclibrary"),

        @PropertyNameAnnotation(name = "academic")
        academic("academic"),

        @PropertyNameAnnotation(name = "nonbusiness")
        nonbusiness("nonbusiness"),

        @PropertyNameAnnotation(name = "supplier")
        supplier("supplier")
    }

    /**
     * Values: inactive,active,deleted,hidden,unknown
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class Status(val value: kotlin.String) {
        /**
         * Entries are declared in this order, so ordinal and values() follow it. Inserting an
         * entry shifts the ordinals of every entry after it.
         */
        @PropertyNameAnnotation(name = "inactive")
        inactive("inactive"),

        @PropertyNameAnnotation(name = "active")
        active("active"),

        @PropertyNameAnnotation(name = "deleted")
        deleted("deleted"),

        @PropertyNameAnnotation(name = "hidden")
        hidden("hidden"),

        /**
         * Here "unknown" is just one of the five listed strings, not a catch-all. A status string
         * outside these five has no matching entry.
         */
        @PropertyNameAnnotation(name = "unknown")
        unknown("unknown")
    }
}
