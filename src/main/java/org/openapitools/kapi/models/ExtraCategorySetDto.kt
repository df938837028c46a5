package org.openapitools.kapi.models

import unnamed.ch2
import unnamed.yg2

data class ExtraCategorySetDto(
    @yg2(name = "setName") val setName: SetName,
    @yg2(name = "termList") val termList: List<TermDto>,
) {

    @ch2(generateAdapter = false)
    enum class SetName(val value: String) {
        /**
         * Kotlin names cannot hold spaces, so an underscore stands in; value keeps the space.
         */
        @yg2(name = "Homepage Categories")
        Homepage_Categories("Homepage Categories"),
    }
}
