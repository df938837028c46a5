/*
 * Function reference object that, when invoked on a ValueParameter, returns that parameter's
 * declaresDefaultValue() result.
 */
package unnamed

object DeclaresDefaultValueRef : FunctionReferenceBase(
    1,
    ValueParameter::class.java,
    "declaresDefaultValue",
    "declaresDefaultValue()Z",
    0
), Function1<ValueParameter, Boolean> {

    override operator fun invoke(parameter: ValueParameter): Boolean {
        return parameter.declaresDefaultValue()
    }
}
