/*
 * Wraps a reflective Field as a JavaField, mapping its generic type: primitive classes to
 * PrimitiveType, generic arrays or array classes to GenericArrayTypeImpl, wildcards to
 * WildcardTypeImpl, and anything else, such as parameterized types, to ClassifierType.
 */
package unnamed

import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Member
import java.lang.reflect.WildcardType

class ReflectJavaField(val field: Field) : ReflectJavaMember(), JavaField {
    override fun getType(): JavaType {
        val type = field.genericType
        if (type is Class<*> && type.isPrimitive) {
            return PrimitiveType(type)
        } else if (type is GenericArrayType || type is Class<*> && type.isArray) {
            return GenericArrayTypeImpl(type)
        }
        else if (type is WildcardType) {
            return WildcardTypeImpl(type)
        }
        return ClassifierType(type)
    }

    override fun isEnumConstant(): Boolean = field.isEnumConstant
    override fun getMember(): Member = field
}
