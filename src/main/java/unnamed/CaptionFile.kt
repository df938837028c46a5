/*
 * An immutable value pairing a caption file's type with its URL.
 */
package unnamed

import org.openapitools.kapi.models.CaptionFileDto.Type as CaptionType

data class CaptionFile(
    val type: CaptionType,
    val url: String,
)
