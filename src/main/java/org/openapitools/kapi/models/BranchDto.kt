package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * coordinates is the only required field. branchName is annotated as branch_name, not camelCase.
 */
data class BranchDto (
    @PropertyNameAnnotation(name = "coordinates")
    val coordinates: kotlin.collections.List<java.math.BigDecimal>,
    @PropertyNameAnnotation(name = "id")
    val id: kotlin.Int? = null,
    @PropertyNameAnnotation(name = "branch_name")
    val branchName: kotlin.String? = null,
    @PropertyNameAnnotation(name = "address")
    val address: AddressDto? = null
)
