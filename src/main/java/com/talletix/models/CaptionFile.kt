/*
 * Pairs a caption file's format type with the URL it is read from.
 */
package com.talletix.models

import org.openapitools.kapi.models.CaptionFileDto

data class CaptionFile(
    val type: CaptionFileDto.Type,
    val url: String
)
