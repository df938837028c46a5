/*
 * Ties BranchDto to BranchInfoModel as a mapper type; declares no members.
 */
package com.talletix.kapi.mappers

import com.talletix.models.BranchInfoModel
import org.openapitools.kapi.models.BranchDto

class BranchDtoMapper : EntityMapper<BranchDto, BranchInfoModel> {}
