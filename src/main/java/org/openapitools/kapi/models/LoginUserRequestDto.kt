/*
 * Builds one login request whose credentialType tag says which of three optional credential
 * objects should be filled.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every credential field defaults to null, and nothing here checks that the one matching
 * credentialType is actually set.
 */
data class LoginUserRequestDto(
    @Json(name = "credentialType")
    val credentialType: CredentialType,
    @Json(name = "emailUser")
    val emailUser: LoginEmailUserDto? = null,
    @Json(name = "googleUser")
    val googleUser: LoginGoogleUserDto? = null,
    @Json(name = "appleUser")
    val appleUser: LoginAppleUserDto? = null
) {
    /**
     * 
     *
     * Values: email,google,apple
     */
    @JsonClass(generateAdapter = false)
    enum class CredentialType(val value: String) {
        @Json(name = "email")
        email("email"),
        @Json(name = "google")
        google("google"),
        @Json(name = "apple")
        apple("apple");
    }
}
