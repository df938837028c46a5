/*
 * Body carrying one JWT string under the actionJwt key.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class VerifyUserDto (
    @Json(name = "actionJwt")
    val actionJwt: String
)
