/*
 * Wraps a Boolean constant whose type is the built-ins' boolean primitive.
 */
package unnamed

class BooleanTypeProvider(value: Boolean) : TypedConstant<Boolean>(value) {
    override fun getBuiltInType(module: TypeArgument): Annotations {
        return module.builtIns.primitiveType(PrimitiveKind.BOOLEAN)
    }
}
