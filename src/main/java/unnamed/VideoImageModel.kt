/*
 * Serializable, mutable record of an image type and its small, medium and large URLs.
 */
package unnamed

import com.talletix.kapi.VideoImageType as ImageType
import java.io.Serializable

data class VideoImageModel (
    var type: ImageType,
    var urlSmall: String,
    var urlMedium: String,
    var urlLarge: String
) : Serializable
