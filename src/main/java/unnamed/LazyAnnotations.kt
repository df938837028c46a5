/*
 * Annotation list computed on first use through the storage manager's lazy value. Both emptiness
 * checks and iteration trigger that computation.
 */
package unnamed

internal open class LazyAnnotations(
    storageManager: StorageManager,
    compute: () -> List<AnnotationDescriptor>
) : Annotations2 {
    private val annotations by storageManager.createLazyValue(compute)

    override val isEmpty: Boolean
        get() = annotations.isEmpty()

    final override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()
}
