/*
 * Reduces a collection of handles group by group. Each pass takes the first remaining handle and
 * gets a closure from EquivalenceHelpers.collect. It keeps one representative, every closure
 * member whose descriptor is not equivalent to the representative's, and whatever was set aside in
 * toRemoveWithoutRepresentative. The input collection itself is only copied.
 */
package unnamed

import java.util.LinkedList

object GroupingUtils {
    @JvmStatic
    fun <H> groupByEquivalence(
        descriptors: Collection<H>,
        descriptorByHandle: UnaryFunction<in H, out CallableDescriptor>
    ): Collection<H> {
        // Zero or one handle needs no grouping, so the same collection object is returned, not a
        // copy.
        if (descriptors.size <= 1) {
            return descriptors
        }

        // The working copy is consumed from the front, so handles are taken in the input's
        // iteration order.
        val fromWhichToRemove: MutableCollection<H> = LinkedList(descriptors)
        val result: MutableCollection<H> = CompactSet()

        while (!fromWhichToRemove.isEmpty()) {
            val current: H = CollectionUtils.removeFirst(fromWhichToRemove)

            val toRemoveWithoutRepresentative: MutableCollection<H> = CompactSet()
            val closure: MutableCollection<H> = EquivalenceHelpers.collect(
                current,
                fromWhichToRemove,
                descriptorByHandle,
                DispatchFunction(toRemoveWithoutRepresentative, 1)
            )

            // Fast path: a lone element with nothing set aside is kept as is.
            if (closure.size == 1 && toRemoveWithoutRepresentative.isEmpty()) {
                result.add(CollectionUtils.single(closure))
            } else {
                val representative: H = EquivalenceHelpers.pickRepresentative(closure, descriptorByHandle)
                val representativeDescriptor: CallableDescriptor = descriptorByHandle.invoke(representative)
                for (toProcess in closure) {
                    val descriptor: CallableDescriptor = descriptorByHandle.invoke(toProcess)
                    if (!EquivalenceHelpers.equivalent(
                            representativeDescriptor,
                            descriptor
                        )
                    ) {
                        toRemoveWithoutRepresentative.add(toProcess)
                    }
                }

                // Members that are not equivalent to the representative, plus anything collect set
                // aside, are kept alongside it.
                if (!toRemoveWithoutRepresentative.isEmpty()) {
                    result.addAll(toRemoveWithoutRepresentative)
                }

                result.add(representative)
            }
        }
        return result
    }
}
