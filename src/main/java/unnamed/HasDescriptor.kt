package unnamed

/**
 * Implemented by types that expose a [DescriptorInfo].
 */
interface HasDescriptor {
    /**
     * The return type is non-nullable, so implementations must always return a descriptor.
     */
    fun getDescriptor(): DescriptorInfo
}
