/*
 * Branch record: coordinates is required as a BigDecimal list, while id, branch_name and address
 * may be null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class BranchDto(
    @Json(name = "coordinates") val coordinates: List<java.math.BigDecimal>,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "branch_name") val branchName: String? = null,
    @Json(name = "address") val address: AddressDto? = null
)
