/*
 * JSON reply whose only field, identityId, is nullable and defaults to null.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CreateMembershipResponseDto (

    @Json(name = "identityId")
    val identityId: Long? = null

)
