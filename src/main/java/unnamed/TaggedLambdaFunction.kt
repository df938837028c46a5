/*
 * Picks one of three actions by type. With 0 it cancels the target CancellationSignal. With 1 it
 * refines each part of a composite type with the given refiner and builds a type. With any other
 * value it sets a method's return type from the target string.
 */
package unnamed

import android.os.CancellationSignal

import java.util.ArrayList

class TaggedLambdaFunction(val target: Any , val type : Int) : UnaryFunction {
    override fun invoke(it: Any?): Any? = when (type) {
        0 -> (target as CancellationSignal).cancel()
        1 -> {
            it as TypeRefiner
            val composite = target as CompositeType
            val types = ArrayList<TypeNode>(CollectionSizing.sizeOrDefault(composite.parts, 10))
            var hasChanged = false
            composite.parts.forEach { type ->
                types.add(type.refine(it)).also { hasChanged = true }
            }
            var refined : CompositeType? = null
            // Any composite with at least one part takes this branch, which also refines the
            // alternative when present; with no parts the original composite builds the type.
            if (hasChanged) {
                val res = composite.alternative?.refine(it)
                val rebuilt = CompositeType(types)
                refined = CompositeType(rebuilt.parts)
                refined.alternative = res
            }
            ((refined) ?: (composite)).createType()
        }
        else -> {
            (it as ClassBuilder.MethodBuilder.MethodScope).setReturnTypeWithAnnotations(target as String, TypeQualifiers.NONE)
            Unit
        }
    }

}
