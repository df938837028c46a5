package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * Name, email, libraryType and libraryName have no default and must be supplied. Comment and
 * refurl are optional and default to null.
 */
data class RflDto (

    @PropertyNameAnnotation(name = "name")
    val name: kotlin.String,

    @PropertyNameAnnotation(name = "email")
    val email: kotlin.String,

    @PropertyNameAnnotation(name = "libraryType")
    val libraryType: RflDto.LibraryType,

    @PropertyNameAnnotation(name = "libraryName")
    val libraryName: kotlin.String,

    @PropertyNameAnnotation(name = "comment")
    val comment: kotlin.String? = null,

    @PropertyNameAnnotation(name = "refurl")
    val refurl: kotlin.String? = null

) {

    /**
     * Values: branch,institution
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class LibraryType(val value: kotlin.String){

        /**
         * The annotation name and value repeat the identifier. Keep the three in step.
         */
        @PropertyNameAnnotation(name = "branch")
        branch("branch"),

        @PropertyNameAnnotation(name = "institution")
        institution("institution");

    }
}
