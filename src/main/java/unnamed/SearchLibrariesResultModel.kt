/*
 * Mutable data holder pairing a count with a list of results.
 */
package unnamed

data class SearchLibrariesResultModel(
    var count: Int,
    var results: List<Domain>,
)
