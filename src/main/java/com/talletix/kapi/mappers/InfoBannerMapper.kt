/*
 * Ties InfoBannerListItemDto to InfoBannerModel as a mapper type; declares no members.
 */
package com.talletix.kapi.mappers

import com.talletix.models.InfoBannerModel
import org.openapitools.kapi.models.InfoBannerListItemDto

class InfoBannerMapper : EntityMapper<InfoBannerListItemDto, InfoBannerModel> {}
