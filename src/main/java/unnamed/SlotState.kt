/*
 * Holds two parallel arrays of the given size, one for values and one for context elements, plus
 * an index that starts at 0.
 */
package unnamed

class SlotState(size: Int, val valueCodec: ClassRegistry) {
  val valueArray: Array<Any?> = arrayOfNulls<Any>(size)
  val slots: Array<ContextElement<Any>?> = arrayOfNulls<ContextElement<Any>>(size)

  var index: Int = 0
}
