/*
 * Holds a mutable enabled flag and a list, exposes one shared extension type, and defines value
 * equality over both.
 */
package unnamed

/**
 * A flag and a list, compared and hashed by value.
 */
class FlaggedList<T> : ExtendableMessage {

	var enabled = false
	val list: ArrayList<T> = arrayListOf()

	override fun getType(): ExtensionType = TYPE

	/**
	 * Computes enabled*31 + list, built from the same two fields that equals compares.
	 */
	override fun hashCode(): Int = enabled.hashCode().times(31).plus(list.hashCode())

	/**
	 * Only instances of exactly the same runtime class can be equal.
	 */
	override fun equals(other: Any?): Boolean = this === other || (other != null
			&& this::class.java == other::class.java
			&& enabled == (other as FlaggedList<*>).enabled
			&& list == other.list)

	companion object {
		@JvmField
		val TYPE = ExtensionType(FlaggedList::class)
	}

}
