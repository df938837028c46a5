/*
 * Ties DeeplinkCommandDto to DeeplinkCommand as a mapper type; declares no members.
 */
package com.talletix.kapi.mappers

import com.talletix.models.DeeplinkCommand
import org.openapitools.kapi.models.DeeplinkCommandDto

class DeeplinkCommandDtoMapper: EntityMapper<DeeplinkCommandDto, DeeplinkCommand> {}
