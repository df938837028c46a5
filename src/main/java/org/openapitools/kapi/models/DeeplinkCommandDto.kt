package org.openapitools.kapi.models

import unnamed.ch2
import unnamed.yg2

data class DeeplinkCommandDto(
    @yg2(name = "type") val type: Type,
    @yg2(name = "parameter") val parameter: DeeplinkCommandParameterDto,
) {

    /**
     * Each constant's string appears twice, in its annotation and in value; renaming one without
     * the other makes them disagree.
     */
    @ch2(generateAdapter = false)
    enum class Type(val value: String) {
        @yg2(name = "addToWatchlist")
        addToWatchlist("addToWatchlist"),
        @yg2(name = "openResource")
        openResource("openResource"),
        @yg2(name = "updateToken")
        updateToken("updateToken"),
        @yg2(name = "switchKidsMode")
        switchKidsMode("switchKidsMode"),
    }
}
