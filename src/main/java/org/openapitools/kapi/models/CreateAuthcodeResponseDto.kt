/*
 * JSON reply carrying one field, a non-null authcode string.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CreateAuthcodeResponseDto (

    @Json(name = "authcode")
    val authcode: String

)
