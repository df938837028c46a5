/*
 * Ties InstitutionAuthMethodDto to AuthMethodModel as a mapper type; declares no members of its
 * own.
 */
package com.talletix.kapi.mappers

import com.talletix.models.AuthMethodModel
import org.openapitools.kapi.models.InstitutionAuthMethodDto

class InstitutionAuthMethodDtoMapper : EntityMapper<InstitutionAuthMethodDto, AuthMethodModel> {}
