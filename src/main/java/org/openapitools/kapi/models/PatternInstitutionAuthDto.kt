package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * Pattern authentication data
 */
public data class PatternInstitutionAuthDto(
    @Json(name = "fieldLabel") public val fieldLabel: String,
) {
}
