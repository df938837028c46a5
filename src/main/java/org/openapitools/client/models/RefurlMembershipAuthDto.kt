/*
 * Carries one non-null referrerUrl string from the JSON field of that name.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class RefurlMembershipAuthDto (

    @Json(name = "referrerUrl")
    val referrerUrl: String

)
