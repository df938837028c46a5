/*
 * Models a request tied to one video, giving the requester's name, email, course number and role
 * from a fixed list of six. The optional start and end dates are kept as plain strings, and
 * nothing here checks their format. A user comment and otherType text are also optional.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class RfpDto (

    @Json(name = "videoId")
    val videoId: kotlin.Int,

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "email")
    val email: kotlin.String,

    @Json(name = "courseNumber")
    val courseNumber: kotlin.String,

    @Json(name = "requesterType")
    val requesterType: RfpDto.RequesterType,

    @Json(name = "requestedStartDateYyyymmdd")
    val requestedStartDateYyyymmdd: kotlin.String? = null,

    @Json(name = "requestedEndDateYyyymmdd")
    val requestedEndDateYyyymmdd: kotlin.String? = null,

    @Json(name = "userComment")
    val userComment: kotlin.String? = null,

    @Json(name = "otherType")
    val otherType: kotlin.String? = null

) {

    /**
     * Values: undergraduate_student,instructor,faculty,graduate_student,other,faculty_instructor
     */
    @JsonClass(generateAdapter = false)
    enum class RequesterType(val value: kotlin.String){

        /**
         * These JSON names use snake_case, while the keys in these models use camelCase; each
         * constant's value repeats its JSON name exactly.
         */
        @Json(name = "undergraduate_student")
        undergraduate_student("undergraduate_student"),

        @Json(name = "instructor")
        instructor("instructor"),

        @Json(name = "faculty")
        faculty("faculty"),

        @Json(name = "graduate_student")
        graduate_student("graduate_student"),

        @Json(name = "other")
        other("other"),

        @Json(name = "faculty_instructor")
        faculty_instructor("faculty_instructor");

    }
}
