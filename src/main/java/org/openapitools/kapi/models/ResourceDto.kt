package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * Only type is required. Parameter defaults to null, so a screen reference can be built from the
 * type alone.
 */
data class ResourceDto (

    @PropertyNameAnnotation(name = "type")
    val type: ResourceDto.Type,

    @PropertyNameAnnotation(name = "parameter")
    val parameter: ResourceParameterDto? = null

) {

    /**
     * Values: homeScreen,linkDeviceScreen,logInScreen,popup,profileScreen,resumeOnboarding,shelfgroupScreen,videoScreen,watchlistScreen
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class Type(val value: kotlin.String){

        /**
         * Each constant's annotation name, value string and identifier are the same text. Renaming
         * one alone makes them differ, so change all three together.
         */
        @PropertyNameAnnotation(name = "homeScreen")
        homeScreen("homeScreen"),

        @PropertyNameAnnotation(name = "linkDeviceScreen")
        linkDeviceScreen("linkDeviceScreen"),

        @PropertyNameAnnotation(name = "logInScreen")
        logInScreen("logInScreen"),

        @PropertyNameAnnotation(name = "popup")
        popup("popup"),

        @PropertyNameAnnotation(name = "profileScreen")
        profileScreen("profileScreen"),

        @PropertyNameAnnotation(name = "resumeOnboarding")
        resumeOnboarding("resumeOnboarding"),

        @PropertyNameAnnotation(name = "shelfgroupScreen")
        shelfgroupScreen("shelfgroupScreen"),

        @PropertyNameAnnotation(name = "videoScreen")
        videoScreen("videoScreen"),

        @PropertyNameAnnotation(name = "watchlistScreen")
        watchlistScreen("watchlistScreen");

    }
}
