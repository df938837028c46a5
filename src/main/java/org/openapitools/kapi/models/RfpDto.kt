package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * The two date fields are plain strings whose names suggest yyyymmdd. Nothing here parses or
 * checks them, and either may be null. The first five fields have no default and must be given.
 */
data class RfpDto (

    @PropertyNameAnnotation(name = "videoId")
    val videoId: kotlin.Int,

    @PropertyNameAnnotation(name = "name")
    val name: kotlin.String,

    @PropertyNameAnnotation(name = "email")
    val email: kotlin.String,

    @PropertyNameAnnotation(name = "courseNumber")
    val courseNumber: kotlin.String,

    @PropertyNameAnnotation(name = "requesterType")
    val requesterType: RfpDto.RequesterType,

    @PropertyNameAnnotation(name = "requestedStartDateYyyymmdd")
    val requestedStartDateYyyymmdd: kotlin.String? = null,

    @PropertyNameAnnotation(name = "requestedEndDateYyyymmdd")
    val requestedEndDateYyyymmdd: kotlin.String? = null,

    @PropertyNameAnnotation(name = "userComment")
    val userComment: kotlin.String? = null,

    @PropertyNameAnnotation(name = "otherType")
    val otherType: kotlin.String? = null

) {

    /**
     * Values: undergraduate_student,instructor,faculty,graduate_student,other,faculty_instructor
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class RequesterType(val value: kotlin.String){

        /**
         * Order here is not alphabetical, and ordinals follow it. Reordering changes ordinal
         * values. The faculty_instructor constant is distinct from faculty and instructor.
         */
        @PropertyNameAnnotation(name = "undergraduate_student")
        undergraduate_student("undergraduate_student"),

        @PropertyNameAnnotation(name = "instructor")
        instructor("instructor"),

        @PropertyNameAnnotation(name = "faculty")
        faculty("faculty"),

        @PropertyNameAnnotation(name = "graduate_student")
        graduate_student("graduate_student"),

        @PropertyNameAnnotation(name = "other")
        other("other"),

        @PropertyNameAnnotation(name = "faculty_instructor")
        faculty_instructor("faculty_instructor");

    }
}
