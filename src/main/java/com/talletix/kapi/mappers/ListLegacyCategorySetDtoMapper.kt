/*
 * Turns a legacy category set into TermModels two levels deep: top-level terms, each with its
 * children as subterms. The third constructor argument is always null, and a null children list
 * leaves subterms null.
 */
package com.talletix.kapi.mappers

import com.talletix.models.TermModel
import org.openapitools.kapi.models.ListLegacyCategorySetDto

object ListLegacyCategorySetDtoMapper : EntityMapper<ListLegacyCategorySetDto, List<TermModel>> {

    @JvmStatic
    fun toTermModels(from: ListLegacyCategorySetDto): List<TermModel> =
        from.list.map {
            TermModel(it.termId, it.name, null).apply {
                subterms =
                    it.children?.map { subterm -> TermModel(subterm.termId, subterm.name, null) }
            }
        }.toList()
}
