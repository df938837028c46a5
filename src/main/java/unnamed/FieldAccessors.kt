package unnamed

/**
 * Returns the value for [key], or `null` when the field is unset.
 */
fun <M : ProtoMessage.Message<M>, T> ProtoMessage.Message<M>.getFieldIfPresent(key: ProtoMessage.ProtoFieldKey<M, T>): T? =
    if (this.has(key)) this.get(key) else null

/**
 * Returns the element at [index] of the repeated field [key], or `null` when [index] is past its end.
 */
fun <M : ProtoMessage.Message<M>, T> ProtoMessage.Message<M>.getRepeatedFieldElement(key: ProtoMessage.ProtoFieldKey<M, List<T>>, index: Int): T? {
    this.ensureInitialized(key)
    this.internalFields.run {
        return if (key.internalDesc.isRepeated) {
            val list = get(key.internalDesc).let {
                // A missing list counts as size 0, so every index then yields null.
                if (it == null) 0
                else (it as List<Any>).size
            }
            if (index < list) {
                this@getRepeatedFieldElement.ensureInitialized(key)
                if (key.internalDesc.isRepeated) {
                    // The list was found non-null just above, so this throw is not expected.
                    val rawList = get(key.internalDesc) ?: throw IndexOutOfBoundsException()
                    @Suppress("UNCHECKED_CAST")
                    key.convert((rawList as List<Any?>)[index]) as T
                } else {
                    Checks.fail("getRepeatedField() can only be called on repeated fields.")
                    null
                }
            } else {
                null
            }
        } else {
            // Null is returned here only if Checks.fail returns normally.
            Checks.fail("getRepeatedField() can only be called on repeated fields.")
            null
        }
    }
}
