package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * defaultIdentityId is a Long, unlike the Int ids elsewhere. The three user objects default to
 * null, and nothing here ties credentialType to which one is set.
 */
data class CreateUserRequestDto (
    @PropertyNameAnnotation(name = "defaultIdentityId")
    val defaultIdentityId: kotlin.Long,
    @PropertyNameAnnotation(name = "credentialType")
    val credentialType: CredentialType,
    @PropertyNameAnnotation(name = "marketingEmailOptIn")
    val marketingEmailOptIn: kotlin.Boolean,
    @PropertyNameAnnotation(name = "emailUser")
    val emailUser: CreateEmailUserDto? = null,
    @PropertyNameAnnotation(name = "googleUser")
    val googleUser: CreateGoogleUserDto? = null,
    @PropertyNameAnnotation(name = "appleUser")
    val appleUser: CreateAppleUserDto? = null
) {

    /**
     * Values: email,google,apple
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class CredentialType(val value: kotlin.String) {
        /**
         * Each constant's value string matches its name and its annotation name.
         */
        @PropertyNameAnnotation(name = "email")
        email("email"),
        @PropertyNameAnnotation(name = "google")
        google("google"),
        @PropertyNameAnnotation(name = "apple")
        apple("apple");
    }

}
