/*
 * Declares four callbacks, each given a context descriptor and one or two type references.
 */
package unnamed

interface TypeVisitorCallbacks {

    fun onTypePairWithBounds(context: TypeDescriptor, lower: TypeRef, upper: TypeRef)
    fun onTypeWithName(context: TypeDescriptor, type: TypeRef, name: String)
    fun onTypePair(context: TypeDescriptor, type: TypeRef)
    fun onType(context: TypeDescriptor, type: TypeRef)

}
