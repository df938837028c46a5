/*
 * Float constant typed as the module's FLOAT primitive; toString appends ".toFloat()", so 1.5
 * prints "1.5.toFloat()".
 */
package unnamed

public class FloatLiteral public constructor(value: Float) : TypedValue2<Float>(value) {
    override public fun getType(module: TypeArgument): Annotations {
        val builtIns: BuiltIns = module.getBuiltIns()
        return builtIns.getPrimitiveType(PrimitiveKind.FLOAT)
    }

    override public fun toString(): String = "$value.toFloat()"
}
