/*
 * Constant string value typed as the built-in String type, printed inside double quotes.
 */
package unnamed

internal class StringLiteralValue(value: String)
    : TypedValue2<String>(value) {

    override fun getType(module: TypeArgument): Annotations {
        return module.getBuiltIns().getStringType()
    }

    override fun toString() = "\"$value\""
}
