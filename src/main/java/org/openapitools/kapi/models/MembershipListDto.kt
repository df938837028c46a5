/*
 * Wraps the membership array found under the JSON key list, which is required.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class MembershipListDto(
    @Json(name = "list")
    val list: List<MembershipDto>,
)
