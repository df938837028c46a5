/*
 * Generic interface whose companion shares one EMPTY_TYPE holder wrapping EmptyMarker.
 */
package unnamed

interface TypeHolder<T> {

	companion object Companion {
		val EMPTY_TYPE = ValueHolder(EmptyMarker)
	}

}
