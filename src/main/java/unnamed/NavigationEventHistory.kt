/*
 * Immutable snapshot of a history list and the index of its current entry, checked on construction
 * and compared by value.
 */
package unnamed

class NavigationEventHistory(
    val currentIndex: Int,
    val mergedHistory: List<HistoryEntry>
) {
    init {
        // Only two states pass: an empty list with index -1, or a non-empty list with index in
        // 0..size-1. For size 3 only 0, 1 and 2 pass, while index -1 with entries, or 0 with none,
        // throws IllegalArgumentException.
        val isEmptyHistory = currentIndex == -1 && mergedHistory.isEmpty()
        val isValidIndexForHistory =
            mergedHistory.isNotEmpty() && currentIndex in 0.rangeTo(mergedHistory.size - 1)
        require(isValidIndexForHistory || isEmptyHistory) {
            "Invalid 'NavigationEventHistory' state: " +
                    " 'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). " +
                    "Received: currentIndex = '$currentIndex', bounds = '${0.rangeTo(
                        mergedHistory.size - 1
                    )}'."
        }
    }

    /**
     * Builds the one valid empty state, index -1 with no entries.
     */
    constructor() : this(
        currentIndex = -1, mergedHistory = emptyList()
    )

    override fun equals(other: Any?) = if (this === other) true else if (other == null || NavigationEventHistory::class.java != other.javaClass) false else {
        other as NavigationEventHistory

        if (currentIndex != other.currentIndex) false
        else if (mergedHistory != other.mergedHistory) false
        else true
    }

    /**
     * Uses the same two fields as equals, so equal histories hash alike.
     */
    override fun hashCode(): Int {
        return 31 * this.currentIndex + this.mergedHistory.hashCode()
    }

    override fun toString(): String {
        return "NavigationEventHistory(" +
            "currentIndex=${this.currentIndex}, " +
            "mergedHistory=${this.mergedHistory}" +
            ")"
    }
}
