/*
 * Holds a request naming the requester, their email, a library name and whether it is a branch or
 * an institution, with optional comment and refurl text. The four fields without defaults must be
 * supplied.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class RflDto (

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "email")
    val email: kotlin.String,

    @Json(name = "libraryType")
    val libraryType: RflDto.LibraryType,

    @Json(name = "libraryName")
    val libraryName: kotlin.String,

    @Json(name = "comment")
    val comment: kotlin.String? = null,

    @Json(name = "refurl")
    val refurl: kotlin.String? = null

) {

    /**
     * Values: branch,institution
     */
    @JsonClass(generateAdapter = false)
    enum class LibraryType(val value: kotlin.String){

        @Json(name = "branch")
        branch("branch"),

        @Json(name = "institution")
        institution("institution");

    }
}
