package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Pattern-specific auth options.
 */
data class PatternInstitutionAuthDto (

    @Json(name = "fieldLabel")
    val fieldLabel: kotlin.String

)
