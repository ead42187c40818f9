package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

/**
 * Wrapper around a [KType] that delegates to it.
 *
 * @property origin wrapped [KType]
 */
class KTypeWrapper(
    val origin: KType
) : KType {

    override val isMarkedNullable: Boolean
        get() = origin.isMarkedNullable

    override val classifier: KClassifier?
        get() = origin.classifier

    override val arguments: List<KTypeProjection>
        get() = origin.arguments

    override val annotations: List<Annotation>
        get() = origin.annotations

    /**
     * Equal only to another [KTypeWrapper] with an equal origin whose classifier is a class
     * mapping to the same Java object type; every other case fails.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        // A plain KType is never equal to a wrapper, not even the KType it wraps.
        if (origin != (other as? KTypeWrapper)?.origin) return false

        val classifier = classifier
        // javaObjectType maps primitives to their boxes, so a primitive and its boxed class
        // compare equal here.
        if (classifier is KClass<*>) {
            val otherClassifier = (other as? KType)?.classifier
            if (otherClassifier != null && otherClassifier is KClass<*>) {
                return classifier.javaObjectType == otherClassifier.javaObjectType
            }
        }
        return false
    }

    /**
     * Hashes only origin, which matches equals because equal wrappers always share an equal
     * origin.
     */
    override fun hashCode(): Int {
        return origin.hashCode()
    }

    override fun toString(): String {
        return "KTypeWrapper: $origin"
    }

}
