package unnamed

/**
 * toString gives only the name. children starts empty with capacity 0.
 */
class Tag(val name: String) {
	val children = ArrayList<Tag>(0)

	init {
		// the topics are walked, but nothing is collected from them
		val selected = ArrayList<Topic>()
		for (topic in Topic.all()) {
		}
	}
	override fun toString(): String {
		return name
	}
}
