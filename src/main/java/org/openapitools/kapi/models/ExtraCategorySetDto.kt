/*
 * Moshi model pairing a named category set with its list of terms.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class ExtraCategorySetDto(
    @Json(name = "setName") val setName: SetName,
    @Json(name = "termList") val termList: List<TermDto>,
) {

    @JsonClass(generateAdapter = false)
    enum class SetName(val value: String) {
        /**
         * The JSON name contains a space, so the constant uses an underscore in its place.
         */
        @Json(name = "Homepage Categories")
        Homepage_Categories("Homepage Categories"),
    }
}
