/*
 * Function-reference object that wraps a reflection Field in a ReflectJavaField by calling its
 * constructor. CONSTRUCTOR is a shared instance whose arguments name that constructor and its JVM
 * signature taking a Field.
 */
package unnamed

import java.lang.reflect.Field

class FieldWrapperFactory(x: Int, y: Class<*>, z: String, w: String, v: Int) : FunctionReferenceBase(x, y, z, w, v), UnaryFunction<Field, ReflectJavaField> {
    override fun invoke(field: Field): ReflectJavaField {
        return ReflectJavaField(field)
    }
    companion object {
        val CONSTRUCTOR = FieldWrapperFactory(1, ReflectJavaField::class.java, "<init>", "<init>(Ljava/lang/reflect/Field;)V", 0)
    }
}
