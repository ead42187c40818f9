/*
 * Wraps a SerialDescriptor so that it reports nullable, delegating every other element query to
 * the wrapped descriptor. Its serial name and toString append a question mark. Equality depends
 * only on the wrapped descriptor.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

internal class NullableSerialDescriptor(val original: SerialDescriptor) : SerialDescriptor, TagProvider {
    override val serialName: String = original.serialName + '?'

    /**
     * Computed once at construction from the wrapped descriptor, unlike the getters below, which
     * read it on each access.
     */
    override val tags: Set<String> = original.elementNamesOf()

    override val annotations: List<Annotation>
        get() = original.annotations

    override fun getElementAnnotations(index: Int): List<Annotation> =
        original.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        original.getElementDescriptor(index)

    override fun getElementIndex(name: String): Int =
        original.getElementIndex(name)

    override fun getElementName(index: Int): String =
        original.getElementName(index)

    override val elementsCount: Int
        get() = original.elementsCount

    override val kind: SerialKind
        get() = original.kind


    /**
     * Multiplying by 31 sets the hash apart from the wrapped descriptor's own. Two wrappers around
     * equal descriptors still hash alike, as equals requires.
     */
    override fun hashCode(): Int = original.hashCode() * 31


    override fun isElementOptional(index: Int): Boolean =
        original.isElementOptional(index)

    override val isInline: Boolean
        get() = original.isInline

    override val isNullable: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerialDescriptor) return false

        return original == other.original
    }

    override fun toString(): String = "$original?"
}
