/*
 * Holds ids gathered from every KeepExtractor entry, along with a number of mutable lists, a
 * counter, an optional listener and a name.
 */
package unnamed

class FeatureRegistry {
    /**
     * Computed once per instance at construction by mapping each KeepExtractor.all() element to
     * its id().
     */
    val ids = KeepExtractor.all().map { it.id() }
    /**
     * The constructor arguments only set the initial capacity, so every list starts empty.
     */
    val entriesC = ArrayList<Any?>(0)
    val entriesD = ArrayList<Any?>(1)
    val entriesE = ArrayList<Any?>()
    val entriesF = ArrayList<Any?>()
    val entriesG = ArrayList<Any?>(0)
    val entriesH = ArrayList<Any?>(1)
    val entriesI = ArrayList<Any?>(0)
    val entriesJ = ArrayList<Any?>(0)
    val entriesK = ArrayList<Any?>(0)
    val entriesL = ArrayList<Any?>(0)
    var count = 0
    val entriesN = ArrayList<Any?>(0)
    val entriesO = ArrayList<Any?>(0)
    var listener: ClassProto? = null
    var name: String? = null
    val entriesP = ArrayList<Any?>(0)
}
