/*
 * Describes a resource as JSON: a required kind from a fixed set of screens and a popup, plus an
 * optional parameter object. Moshi maps each property to the JSON key named in its @Json
 * annotation. The nested Type enum limits the kind to nine names. When the parameter key is
 * absent, parameter stays null.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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

        /**
         * Each constant's JSON name, Kotlin name and value string are identical, so value always
         * equals the serialized text.
         */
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

        @Json(name = "watchlistScreen")
        watchlistScreen("watchlistScreen");

    }
}
