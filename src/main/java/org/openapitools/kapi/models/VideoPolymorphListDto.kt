package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * list is required and non-null, but may be empty.
 */
data class VideoPolymorphListDto (
    @PropertyNameAnnotation(name = "list") val list: List<VideoPolymorphDto>
)
