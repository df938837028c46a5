/*
 * Ties InstitutionDto to SearchItemModel as a mapper type; declares no members.
 */
package com.talletix.kapi.mappers

import com.talletix.models.SearchItemModel
import org.openapitools.kapi.models.InstitutionDto

class InstitutionsDtoMapper : EntityMapper<InstitutionDto, SearchItemModel> {}
