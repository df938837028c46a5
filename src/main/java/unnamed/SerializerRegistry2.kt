/*
 * Looks up a DescribedSource by key in the rc1.a map through that key's wf0 provider. The list
 * argument is ignored, and a key with no entry yields null.
 */
package unnamed

internal class SerializerRegistry2 : ReflectiveCallBase(18) {

    private val factories: Map<sl2<*>, wf0> = rc1.a
    private val polymorphicSerializers = factories as Map<sl2<*>, Map<sl2<*>, DescribedSource<*>>>
    private val polymorphicDeserializers = polymorphicSerializers as Map<sl2<*>, tv1<*, us4<*>>>
    private val contextualDeserializers = polymorphicDeserializers as Map<sl2<*>, Map<String, DescribedSource<*>>>
    private val deserializers = contextualDeserializers as Map<sl2<*>, tv1<String, g41<*>>>

    override fun <T> lookup(sl: sl2<T>, list: List<DescribedSource<*>>): DescribedSource<T>? {

        val provider = factories[sl]

        // The cast is unchecked, so a mismatched type only fails where the caller uses the result.
        return provider?.a() as DescribedSource<T>?
    }
}
