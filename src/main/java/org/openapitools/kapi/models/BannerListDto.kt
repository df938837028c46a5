package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * list has no default and cannot be null, but it may be empty.
 */
data class BannerListDto (

    @PropertyNameAnnotation(name = "list")
    val list: kotlin.collections.List<BannerItemDto>

)
