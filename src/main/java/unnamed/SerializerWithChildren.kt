/*
 * Described source that also exposes arrays of child and type-parameter serializers.
 */
package unnamed

public interface SerializerWithChildren<T> : DescribedSource<T> {
    public fun childSerializers(): Array<DescribedSource<*>>
    public fun typeParametersSerializers(): Array<DescribedSource<*>>
}
