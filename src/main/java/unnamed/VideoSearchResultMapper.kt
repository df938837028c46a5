/*
 * Converts a search result into a VideoFilterState. It copies the count and video models, and
 * turns each option list into FilterItems of its own filter type, dropping options whose count is
 * not positive. Ticket filters are cumulative price bands with localized labels. Every other list
 * maps one option to one item.
 */
package unnamed

import com.talletix.TalletixApplication
import com.talletix.R

import org.openapitools.kapi.models.NumberFilterDto
import org.openapitools.kapi.models.VideoSearchResultDto

object VideoSearchResultMapper {
    @JvmStatic
    fun VideoSearchResultDto.toFilterResult(): VideoFilterState {
        val newState = VideoFilterState()
        newState.videoCount = count
        newState.videos = ClassDescriptorUtils.toVideoModels(list).toMutableList()

        // Localized suffix added to every ticket label whose value is above zero.
        val listLabel: String = TalletixApplication.get().getResources().getString(R.string.or_less)
        newState.ticketFilters = ArrayList<FilterItem>().also {
            // Options are sorted by value before filtering, so the running sums below climb from
            // the lowest value. A null option list leaves ticketFilters empty.
            ticketFilterOptions?.sortedBy { it.value }?.filter { it.count > 0 }?.let { options ->
                options.forEach({ dto: NumberFilterDto ->
                    // Each ticket filter sums the counts of all options up to and including itself.
                    val before = options.subList(0, options.indexOf(dto) + 1)
                    // Lists every value from 0 up to this one, so a value of 3 gives 0,1,2,3.
                    val range: String = (0..dto.value).joinToString(separator = ",")
                    // For values 1, 2, 3 with counts 4, 5, 6, the filters get counts 4, 9 and 15.
                    // The list is never empty because it includes dto itself.
                    val count = before.map({ it.count}).reduce({ acc, i -> acc + i})
                    // dto.value both selects the plural form and fills in the number.
                    val label = TalletixApplication.get().getResources().getQuantityString(R.plurals.ticket_cost, dto.value, dto.value)
                    val art =  when{
                        // Values above zero get the or_less suffix after a space, while zero keeps
                        // the plain label.
                        dto.value > 0 -> {
                            ErrorHandler.join(label, " ", listLabel)
                        }
                        else -> {
                            label
                        }
                    }

                    val filterItem = FilterItem(
                        FilterType.tickets,
                        CountLabelFilter(count, art, range)
                    )
                    it.add(filterItem)
                })
            }
        }

        newState.termFilters = ArrayList(termFilterOptions.filter { it.count > 0 }.map {
            FilterItem(
                FilterType.term, NameIdFilter(it.count, it.name, it.id)
            )
        })
        newState.languageFilters = ArrayList(languageFilterOptions.filter { it.count > 0 }.map {
            FilterItem(
                FilterType.language, CountNameFilter(it.count, it.name)
            )
        })
        // Boolean options use the value's string form as their label.
        newState.pprFilters = ArrayList(pprFilterOptions.filter { it.count > 0 }.map {
            FilterItem(
                FilterType.ppr,
                BooleanFilter(it.count, it.value.toString(), it.value)
            )
        })
        newState.audioDescFilters = ArrayList(audioDescriptionFilterOptions.filter { it.count > 0 }.map {
            FilterItem(
                FilterType.audio_desc, BooleanFilter(
                    it.count, it.value.toString(), it.value
                )
            )
        })
        newState.captionFilters = ArrayList(captionFilterOptions.filter { it.count > 0 }.map {
            FilterItem(
                FilterType.caption,
                BooleanFilter(it.count, it.value.toString(), it.value)
            )
        })
        // Only this option list may be null, and when it is, an empty list is stored.
        newState.captionLanguageFilters = captionsLanguageFilterOptions?.filter { it.count > 0 }
            ?.map {
                FilterItem(
                    FilterType.captionLanguage,
                    CountLabelFilter(it.count, it.name, it.code)
                )
            }?.let { ArrayList(it) } ?: ArrayList()
        return newState
    }
}
