package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * language, files and label are all required; files may be empty.
 */
data class CaptionFilesDto (

    @PropertyNameAnnotation(name = "language")
    val language: kotlin.String,

    @PropertyNameAnnotation(name = "files")
    val files: kotlin.collections.List<CaptionFileDto>,

    @PropertyNameAnnotation(name = "label")
    val label: kotlin.String

)
