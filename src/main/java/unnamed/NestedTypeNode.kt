/*
 * Holds a type, a type list and a name. When a name is present, abbreviation is a nameless copy
 * with each element unwrapped, so the nesting stops after one level.
 */
package unnamed

class NestedTypeNode(
  val type: TypeElement?,
  val types: List<TypeElement?>,
  val name: String?
) {
  val abbreviation: NestedTypeNode? =
    if (name != null) NestedTypeNode(
      type?.unwrap(),
      types.map { it?.unwrap() },
      null
    ) else null

  constructor() : this(null, emptyList(), null)
}
