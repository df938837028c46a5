/*
 * Merges type groups, looked up by serialized name in a dictionary, into an optional existing
 * group.
 */
package unnamed

open class ParameterMapper {
  companion object {
    @JvmStatic
    fun mapTypes(
      full: TypeGroup?,
      subset: Array<String>?,
      typeDictionary: Map<String, TypeGroup?>
    ): TypeGroup? =
      when {
        // With no existing group, one name returns the dictionary entry itself, several names
        // build a new TypeGroup, and a null or empty subset gives null.
        full == null ->
          when {
            subset == null ->
              null
            subset.size == 1 ->
              typeDictionary[subset[0]]
            subset.size > 1 ->
              TypeGroup().also { types ->
                subset.forEach { serializedType ->
                  types.add(typeDictionary[serializedType])
                }
              }
            else -> null
          }
        subset == null ->
          full
        // Adds to full in place and returns it. A name missing from the dictionary adds null.
        subset.size == 1 ->
          full.also {
            it.add(typeDictionary[subset[0]])
          }
        subset.size > 1 ->
          full.also {
            subset.forEach { serializedType ->
              it.add(typeDictionary[serializedType])
            }
          }
        else -> full
      }
  }
}
