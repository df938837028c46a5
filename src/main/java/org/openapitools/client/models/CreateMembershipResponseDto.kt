/*
 * Moshi-mapped reply whose only field, identityId, is a nullable Long that defaults to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CreateMembershipResponseDto (
    @Json(name = "identityId")
    val identityId: kotlin.Long? = null
)
