package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Patron Api specific options.
 */
data class PatronApiInstitutionAuthDto (

    @Json(name = "requirePassword")
    val requirePassword: kotlin.Boolean

)
