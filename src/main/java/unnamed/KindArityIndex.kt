package unnamed

import java.util.ArrayList

/** Groups kinds by their [NodePath] and finds a kind followed by a decimal arity in a string. */
class KindArityIndex(
  val entries: List<CategoryFilters>,
) {
  companion object {
    val DEFAULT = KindArityIndex(
      entries =
      listOf(
        CategoryFilters.Plain,
        CategoryFilters.Suspending,
        CategoryFilters.Reflected,
        CategoryFilters.SuspendingReflected,
      ),
    )
  }

  /**
   * Filled once in init. Within each NodePath, kinds keep the order of entries, and that order
   * decides which prefix is tried first.
   */
  val entriesByKind = mutableMapOf<NodePath, ArrayList<CategoryFilters>>()

  init {
    entries.forEach {
      val kindEntries = entriesByKind.getOrPut(it.nodePath) { arrayListOf() }
      kindEntries.add(it)
    }
  }

  /** Returns the first kind whose prefix starts [string] and is followed only by digits, with those digits as arity, or null. */
  fun findKindWithArity(kind: NodePath, string: String): KindWithArity? {
    val availableKinds = entriesByKind[kind] ?: return null
    return availableKinds.firstNotNullOfOrNull { kind ->
      if (!string.startsWith(kind.prefix)) return@firstNotNullOfOrNull null

      // The string starts with the kind, so check if the rest of the string is an arity integer.
      val suffix = string.substring(kind.prefix.length)
      // A bare prefix with no digits has no arity, so it does not match.
      if (suffix.isEmpty()) return@firstNotNullOfOrNull null
      var arity = 0
      for (ch in suffix) {
        // A char minus '0' is an Int; any char that is not an ASCII digit falls outside 0..9.
        val digit = ch - '0'
        if (digit < 0 || digit >= 10) return@firstNotNullOfOrNull null
        // Example: suffix "12" gives 1*10 + 2 = 12. A very long run of digits overflows Int
        // without any error.
        arity = arity * 10 + digit
      }

      KindWithArity(kind, arity)
    }
  }

  /**
   * Two values are equal when both kind and arity match.
   */
  class KindWithArity(kind: CategoryFilters, arity: Int) {
    val kind = kind
    val arity = arity

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is KindWithArity) return false
      if (kind != other.kind) return false
      if (arity != other.arity) return false
      return true
    }

    override fun hashCode(): Int {
      var result = kind.hashCode()
      result = 31 * result + arity.hashCode()
      return result
    }

    override fun toString(): String {
      return "KindWithArity(kind=$kind, arity=$arity)"
    }
  }
}
