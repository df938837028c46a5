package unnamed

internal class DoubleConstant(value: Double) : TypedValue2<Double>(value) {
    override fun createType(argument: TypeArgument): TypeStub {
        return argument.builtIns.primitiveType(PrimitiveType.DOUBLE)
    }

    override fun toString(): String {
        return "${(api as Number).toDouble()}.toDouble()"
    }
}
