/*
 * Ties LibraryDto to SearchItemModel as a mapper type; declares no members.
 */
package com.talletix.kapi.mappers

import com.talletix.models.SearchItemModel
import org.openapitools.kapi.models.LibraryDto

class LibraryDtoMapper : EntityMapper<LibraryDto, SearchItemModel> {}
