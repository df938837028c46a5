/*
 * Declares a WatchlistDto-to-WatchlistModel mapper with no conversion code of its own.
 */
package com.talletix.kapi.mappers

import com.talletix.models.WatchlistModel

import org.openapitools.kapi.models.WatchlistDto

class WatchlistDtoMapper : EntityMapper<WatchlistDto, WatchlistModel>
