/*
 * Moshi model pairing a named category set with its list of terms.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class ExtraCategorySetDto(
    @Json(name = "setName")
    val setName: SetName,
    @Json(name = "termList")
    val termList: kotlin.collections.List<TermDto>
) {

    @JsonClass(generateAdapter = false)
    enum class SetName(val value: String) {

        @Json(name = "Homepage Categories") Homepage_Categories("Homepage Categories");
    }
}
