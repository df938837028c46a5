/*
 * Branch record with required decimal coordinates; id, the snake_case branch_name and a nested
 * address are optional, defaulting to null.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class BranchDto (
    @Json(name = "coordinates")
    val coordinates: kotlin.collections.List<java.math.BigDecimal>,
    @Json(name = "id")
    val id: kotlin.Int? = null,
    @Json(name = "branch_name")
    val branchName: kotlin.String? = null,
    @Json(name = "address")
    val address: AddressDto? = null
)
