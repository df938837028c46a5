/*
 * Unions the names of each member scope into one hash set. A null from any scope makes the whole
 * result null, while an empty input gives an empty set.
 */
package unnamed

object DescriptorSetCollector {
    fun collectDescriptorNames(scopes: Iterable<MemberScope>): HashSet<Name>? {
        val result = hashSetOf<Name>()

        for (scope in scopes) {
            val funcNames = scope.getNames() ?: return null
            result.addAll(funcNames)
        }

        return result
    }
}
