/*
 * newPassword is required; currentPassword and actionJwt default to null, so a caller may leave
 * them out.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class UpdateUserPasswordDto (

    @Json(name = "newPassword") val newPassword: kotlin.String,
    @Json(name = "currentPassword") val currentPassword: kotlin.String? = null,
    @Json(name = "actionJwt") val actionJwt: kotlin.String? = null

)
