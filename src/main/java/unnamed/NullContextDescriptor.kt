/*
 * Answers descriptor queries for a context that has neither a class nor an original descriptor, as
 * its toString states. Only getName, isNullable, isInline and toString return values; code that
 * reads its type, size or elements gets a NullPointerException.
 */
package unnamed

import java.lang.annotation.Annotation

/**
 * Placeholder descriptor: only the name, nullability and inline flag are answered, every other member throws.
 */
class NullContextDescriptor : ObjectSequence {

    override fun getName(): String? = null



    override val isNullable: Boolean

        get() {

            return false

        }

    override val isInline: Boolean

        get() {

            return false

        }



    override val type: NamedType

        get() = throw NullPointerException()



    override val size: Int

        get() = throw NullPointerException()



    override fun getAnnotations(): List<Annotation> {

        throw NullPointerException()

    }



    override fun getAnnotations(index: Int): List<Annotation> {

        throw NullPointerException()

    }



    override fun getElement(index: Int): ObjectSequence {

        throw NullPointerException()

    }



    override fun getElementName(index: Int): String {

        throw NullPointerException()

    }



    override fun getElementIndex(name: String): Int {

        throw NullPointerException()

    }



    /**
     * Comparing with any instance of this class, itself included, throws; every other argument,
     * including null, gives false.
     */
    override fun equals(other: Any?): Boolean {

        if (other is NullContextDescriptor) {

            throw NullPointerException()

        }

        return false

    }



    /**
     * Because this throws, instances cannot be used as keys in hash-based maps or sets.
     */
    override fun hashCode(): Int {

        throw NullPointerException()

    }



    override fun toString(): String {

        return "ContextDescriptor(kClass: null, original: null)"

    }

}
