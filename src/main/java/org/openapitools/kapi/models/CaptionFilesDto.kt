/*
 * Groups one language's caption files under a label; all three keys are required.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CaptionFilesDto (

    @Json(name = "language")
    val language: kotlin.String,

    @Json(name = "files")
    val files: kotlin.collections.List<CaptionFileDto>,

    @Json(name = "label")
    val label: kotlin.String

)
