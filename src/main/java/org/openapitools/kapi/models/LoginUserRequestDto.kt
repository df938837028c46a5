package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * credentialType is required; emailUser, googleUser and appleUser default to null, and the
 * constructor accepts any combination of them.
 */
data class LoginUserRequestDto(
    @PropertyNameAnnotation(name = "credentialType")
    val credentialType: CredentialType,
    @PropertyNameAnnotation(name = "emailUser")
    val emailUser: LoginEmailUserDto? = null,
    @PropertyNameAnnotation(name = "googleUser")
    val googleUser: LoginGoogleUserDto? = null,
    @PropertyNameAnnotation(name = "appleUser")
    val appleUser: LoginAppleUserDto? = null
) {
    /**
     * 
     *
     * Values: email,google,apple
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class CredentialType(val value: String) {
        /**
         * Each constant's value is the same string as its name.
         */
        @PropertyNameAnnotation(name = "email")
        email("email"),
        @PropertyNameAnnotation(name = "google")
        google("google"),
        @PropertyNameAnnotation(name = "apple")
        apple("apple");
    }
}
