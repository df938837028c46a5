/*
 * Describes a reflective callable: its member, parameter and return types, its vararg flag, and a
 * call taking arguments as an array.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface MemberCaller<M : Member?> {
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?
    val returnType: Type
    val isVarArgs: Boolean
    val parameterTypes: List<Type>
    val member: M
}
