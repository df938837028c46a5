/*
 * Moshi-mapped user-creation request with an identity id, a marketing opt-in flag and a credential
 * type, plus optional email, Google and Apple payloads that each default to null. Nothing here
 * ties credentialType to which payload is set.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class CreateUserRequestDto (

    @Json(name = "defaultIdentityId")
    val defaultIdentityId: kotlin.Long,

    @Json(name = "credentialType")
    val credentialType: CreateUserRequestDto.CredentialType,

    @Json(name = "marketingEmailOptIn")
    val marketingEmailOptIn: kotlin.Boolean,

    @Json(name = "emailUser")
    val emailUser: CreateEmailUserDto? = null,

    @Json(name = "googleUser")
    val googleUser: CreateGoogleUserDto? = null,

    @Json(name = "appleUser")
    val appleUser: CreateAppleUserDto? = null

) {

    /**
     * Type of the credential provider (email or Google or Apple ID)
     *
     * Values: email,google,apple
     */
    @JsonClass(generateAdapter = false)
    enum class CredentialType(val value: kotlin.String) {
        @Json(name = "email") email("email"),
        @Json(name = "google") google("google"),
        @Json(name = "apple") apple("apple");
    }

}
