/*
 * Ties GetInstitutionDto to DomainInfoModel as a mapper type; declares no members.
 */
package com.talletix.kapi.mappers

import com.talletix.models.DomainInfoModel
import org.openapitools.kapi.models.GetInstitutionDto

class GetInstitutionDtoMapper : EntityMapper<GetInstitutionDto, DomainInfoModel> {}
