/*
 * Carries a single required term id as a one-field JSON object.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class TermIdDto (

    @Json(name = "termId")
    val termId: kotlin.Int

)
