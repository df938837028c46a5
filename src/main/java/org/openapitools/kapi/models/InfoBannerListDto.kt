package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * The list is non-null, so having no banners means an empty list.
 */
public data class InfoBannerListDto(
    @PropertyNameAnnotation(name = "list")
    public val list: List<InfoBannerListItemDto>
)
