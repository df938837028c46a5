/*
 * Returns a new list of fl's parameters whose kind is VALUE, in their original order; any element
 * that is not a ParameterDescriptor makes the cast throw.
 */
package unnamed

import java.util.ArrayList

fun valueParameters(fl: ReflectedFunction): ArrayList<ParameterDescriptor> {
    val parameters = fl.parameters
    val list = ArrayList<ParameterDescriptor>()
    val iterator = parameters.iterator()
    while (iterator.hasNext()) {
        val next = iterator.next() as ParameterDescriptor
        if (next.kind == ParameterDescriptor.ParameterKind.VALUE) {
            list.add(next)
        }
    }
    return list
}
