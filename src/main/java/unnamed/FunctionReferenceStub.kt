/*
 * A two-argument function reference with no owner, name or signature; invoking it always throws
 * NullPointerException.
 */
package unnamed

import kotlin.jvm.functions.Function2

class FunctionReferenceStub protected constructor(): FunctionReferenceBase(0, null, null, null),
    Function2<Any?, Any?, Any?> {



    override fun invoke(p1: Any?, p2: Any?): Any {

        throw NullPointerException()

    }
}
