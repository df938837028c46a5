/*
 * Describes a navigation target decoded by Moshi. The JSON "type" string picks one Type constant
 * through its @Json name. The optional "parameter" object is left null when absent and carries
 * extra data for that target, such as ids or popup text.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Resource to navigate to
 */

data class ResourceDto (

    @Json(name = "type")
    val type: ResourceDto.Type,

    @Json(name = "parameter")
    val parameter: ResourceParameterDto? = null

) {

    /**
     * Values: homeScreen,linkDeviceScreen,logInScreen,popup,profileScreen,resumeOnboarding,shelfgroupScreen,videoScreen,watchlistScreen
     */

    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String){

        @Json(name = "homeScreen")
        homeScreen("homeScreen"),

        @Json(name = "linkDeviceScreen")
        linkDeviceScreen("linkDeviceScreen"),

        @Json(name = "logInScreen")
        logInScreen("logInScreen"),

        @Json(name = "popup")
        popup("popup"),

        @Json(name = "profileScreen")
        profileScreen("profileScreen"),

        @Json(name = "resumeOnboarding")
        resumeOnboarding("resumeOnboarding"),

        @Json(name = "shelfgroupScreen")
        shelfgroupScreen("shelfgroupScreen"),

        @Json(name = "videoScreen")
        videoScreen("videoScreen"),

        /**
         * With Moshi's standard enum adapter, a "type" string not listed here fails decoding, so a
         * new target needs a new constant.
         */
        @Json(name = "watchlistScreen")
        watchlistScreen("watchlistScreen");

    }

}
