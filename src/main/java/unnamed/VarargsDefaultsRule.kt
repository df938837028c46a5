/*
 * A rule that passes only when no value parameter declares a default value or a vararg type, so a
 * function without parameters passes; failureMessage keeps the interface default.
 */
package unnamed

object VarargsDefaultsRule : Rule {
    override val description: String = "should not have varargs or parameters with default values"

    override fun check(df: FunctionDef): Boolean =
        df.valueParameters.all { !it.declaresDefaultValue && it.varargElementType == null }

    override fun failureMessage(df: FunctionDef): String? = super.failureMessage(df)
}
