/*
 * Holds search terms, starting empty, and a term count null until set.
 */
package unnamed

class SearchTermsState {

    var terms: List<TermModel> = mutableListOf()
    var termCount: Int? = null
}
