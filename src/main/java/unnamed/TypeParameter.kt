package unnamed

/**
 * A type parameter with its name and upper bounds.
 */
interface TypeParameter : Classifier {
	/**
	 * The name of this type parameter.
	 */
	val name: String

	/**
	 * The upper bounds of this type parameter.
	 */
	val upperBounds: List<SearchFilterState>
}
