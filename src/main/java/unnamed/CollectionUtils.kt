package unnamed

/**
 * 可変長配列 {@link java.util.Collection } ユーティリティ
 */
object CollectionUtils {


	/**
	 * Returns a union of the two given collections, adding into [a] when it is a [LinkedHashSet].
	 */
	@JvmStatic
	fun <T> union(a: Collection<T>?, b: Collection<T>): Collection<T>? {

		// An empty b returns a as is, even when a is null.
		if (b.isEmpty()) return a

		if (a == null) return b

		// Here a itself is changed and returned, so anyone holding a sees b's elements added.
		if (a is LinkedHashSet<T>) {
			(a as LinkedHashSet<T?>).addAll(b)

			return a as Collection<T>
		}

		// The copy keeps a's order, then b's new elements; duplicates are dropped.
		val set: LinkedHashSet<T> = LinkedHashSet<T>(a)

		set.addAll(b)

		return set
	}


	/**
	 * Keeps the scopes that are neither null nor the empty scope.
	 */
	@JvmStatic
	fun filterValid(list: ArrayList<MemberScope?>): CompactList<MemberScope?> = list.filterTo(CompactList(), fun(scope: MemberScope?): Boolean {
		return scope != null && scope != MemberScope.Empty
	})


}
