/*
 * Wraps a single integer term id under the JSON key termId.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json


data class TermIdDto (

    @Json(name = "termId")
    val termId: kotlin.Int

)
