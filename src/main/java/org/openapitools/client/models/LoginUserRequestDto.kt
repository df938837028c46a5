/*
 * Builds a login request whose credentialType names the kind of credential it carries, next to
 * three nullable credential objects that each default to null. Nothing in the class ties the
 * chosen type to a matching non-null object, so the caller has to fill the one that fits, for
 * example emailUser with email.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class LoginUserRequestDto (

    @Json(name = "credentialType")
    val credentialType: LoginUserRequestDto.CredentialType,

    @Json(name = "emailUser")
    val emailUser: LoginEmailUserDto? = null,

    @Json(name = "googleUser")
    val googleUser: LoginGoogleUserDto? = null,

    @Json(name = "appleUser")
    val appleUser: LoginAppleUserDto? = null

) {

    /**
     * Values: email,google,apple
     */

    @JsonClass(generateAdapter = false)
    enum class CredentialType(val value: kotlin.String){
        @Json(name = "email") email("email"),
        @Json(name = "google") google("google"),
        @Json(name = "apple") apple("apple");
    }

}
