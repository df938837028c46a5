/*
 * Wraps the iterator() call on an IterableSource as a one-argument function value; the shared
 * ITERATOR instance records its name and JVM signature.
 */
package unnamed

class IteratorGetter(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceBase(arity, owner, name, signature, flags), UnaryFunction<IterableSource, Any?> {

    override fun invoke(source: IterableSource): Any? = source.iterator()

    companion object {
        @JvmField
        val ITERATOR: IteratorGetter = IteratorGetter(1 , IterableSource::class.java, "iterator", "iterator()Ljava/util/Iterator;", 0)
    }
}
