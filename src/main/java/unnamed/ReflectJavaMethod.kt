/*
 * Presents a java.lang.reflect.Method as a JavaMethodElement and builds new wrappers on each
 * property read. The return type is classified from the generic return type. Value parameters come
 * from the generic parameter types, parameter annotations and varargs flag through
 * buildValueParameters, and type parameters wrap each type variable.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class ReflectJavaMethod(@JvmField val method: Method) : JavaMemberBase(), JavaMethodElement {
    override val member: Member
        get() = method

    override val returnType: JavaTypeElement
        get() {
            val type: Type = method.genericReturnType
            val result: JavaTypeElement
            // Checks run in order: primitive class, then array (generic or class), then wildcard;
            // everything else, including parameterized types and type variables, becomes a
            // classifier.
            if (type is Class<*> && type.isPrimitive) {
                result = PrimitiveTypeElement(type)
            } else if (type is GenericArrayType || type is Class<*> && type.isArray) {
                result = ArrayTypeElement(type)
            } else if (type is WildcardType) {
                result = WildcardTypeElement(type)
            } else {
                result = ClassifierTypeElement(type)
            }
            return result
        }

    override val valueParameters: List<ValueParameterElement>
        get() = buildValueParameters(method.genericParameterTypes, method.parameterAnnotations, method.isVarArgs)

    override val hasAnnotationDefaultValue: Boolean
        get() {
            // Reflection gives a default only for annotation members that declare one, so the
            // result is true exactly when method.defaultValue is non-null; the wrapper built below
            // only chooses a kind.
            val defaultValue = method.defaultValue
            var argument: ArgumentValue? = null
            if (defaultValue != null) {
                val type = defaultValue.javaClass
                val wrapperTypes = AnnotationArgumentKinds.WRAPPER_TYPES
                // Enum is tested by class assignability, before the annotation, array, Class and
                // literal cases.
                argument = if (Enum::class.java.isAssignableFrom(type)) EnumArgumentValue(null, defaultValue as Enum<*>)
                else if (defaultValue is Annotation) AnnotationArgumentValue(null, defaultValue)
                else if (defaultValue is Array<*>) ArrayArgumentValue(null, defaultValue as Array<Any?>)
                else if (defaultValue is Class<*>) ClassArgumentValue(null, defaultValue)
                else LiteralArgumentValue(null, defaultValue)
            }
            return argument != null
        }

    override val typeParameters: ArrayList<TypeParameterElement>
        get() {
            val variables = method.typeParameters
            // Presized to the variable count, so a method without type variables gives an empty
            // list.
            val list = ArrayList<TypeParameterElement>(variables.size)
            for (variable in variables) {
                list.add(TypeParameterElement(variable))
            }
            return list
        }
}
