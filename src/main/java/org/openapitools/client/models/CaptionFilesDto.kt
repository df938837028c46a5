/*
 * Groups the caption files for one language under a display label; all three fields are required.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CaptionFilesDto(
    @Json(name = "language") val language: kotlin.String,
    @Json(name = "files") val files: List<CaptionFileDto>,
    @Json(name = "label") val label: kotlin.String
)
