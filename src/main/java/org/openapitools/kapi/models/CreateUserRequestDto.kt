/*
 * Creating a user sends a credential type plus three optional nested DTOs for email, Google or
 * Apple details, each null unless supplied.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class CreateUserRequestDto (
    @Json(name = "defaultIdentityId")
    val defaultIdentityId: kotlin.Long,
    @Json(name = "credentialType")
    val credentialType: CredentialType,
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
     * Values: email,google,apple
     */
    @JsonClass(generateAdapter = false)
    enum class CredentialType(val value: kotlin.String) {
        @Json(name = "email")
        email("email"),
        @Json(name = "google")
        google("google"),
        @Json(name = "apple")
        apple("apple");
    }

}
