/*
 * A mutable, Java-serializable caption entry that pairs a language and label with a caption type.
 */
package com.talletix.models

import java.io.Serializable
import org.openapitools.kapi.models.CaptionLabelDto

data class CaptionLabelModel(
    var language: String,
    var label: String,
    var type: CaptionLabelDto.Type
) : Serializable
