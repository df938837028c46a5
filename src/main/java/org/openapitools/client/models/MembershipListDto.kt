/*
 * Wraps memberships under the JSON key list, which must be present.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class MembershipListDto (

    @Json(name = "list")
    val list: List<MembershipDto>
)
