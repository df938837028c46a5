/*
 * Exposes a state element's filter entries, sort type and enabled flag, read-only.
 */
package unnamed

interface SearchFilterState : StateElement {

    val filters: List<FilterEntry>
    val sortType: SortType
    val isEnabled: Boolean
}
