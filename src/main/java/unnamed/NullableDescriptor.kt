/*
 * Wraps another descriptor to mark it nullable. The serial name gains a trailing '?' and
 * isNullable is true, while element, kind and annotation queries all go to the delegate.
 */
package unnamed

import java.lang.annotation.Annotation

class NullableDescriptor(private val delegate: ObjectSequence) : ObjectSequence, StringSetProvider {
	override val serialName: String = delegate.serialName + '?'
	/**
	 * Names are fetched once at construction from the delegate and then reused.
	 */
	private val names = SerialNames.cachedNames(delegate)

	override fun names(): Set<String> {
		return names
	}

	override val isNullable: Boolean get() = true
	override fun isInline(): Boolean = delegate.isInline()
	override fun getElementsCount(): Int = delegate.getElementsCount()
	override fun getElementName(index: Int): String = delegate.getElementName(index)
	override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)
	override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)
	override fun getKind() = delegate.getKind()
	override fun getElementDescriptor(index: Int): ObjectSequence = delegate.getElementDescriptor(index)
	override fun getAnnotations(): List<Annotation> = delegate.getAnnotations()

	override fun hashCode(): Int {
		// Multiplying by 31 keeps this hash apart from the delegate's own; for example, a delegate
		// hash of 2 gives 62.
		return delegate.hashCode() * 31
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is NullableDescriptor) return false

		// Equality depends only on the delegate, so two wrappers of equal descriptors compare
		// equal.
		if (delegate != other.delegate) return false

		return true
	}

	override fun toString(): String {
		return "$delegate?"
	}
}
