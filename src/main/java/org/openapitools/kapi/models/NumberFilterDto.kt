package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Number filter element with a count and a value.
 */
public data class NumberFilterDto(
    @PropertyNameAnnotation(name = "count") public val count: Int,
    @PropertyNameAnnotation(name = "value") public val `value`: Int,
) {
}
