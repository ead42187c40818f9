/*
 * Base for type representations compared by nullability and structure: equals checks
 * isMarkedNullable first, then defers to StrictTypeEquality on the unwrapped forms. hashCode mixes
 * constructor, arguments and nullability, and caches the result in hashCodeCache.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

abstract class AbstractKotlinType : Annotatable, KotlinTypeMarker {
    abstract val constructor: TypeConstructor
    abstract val arguments: List<TypeProjection>
    abstract val isMarkedNullable: Boolean
    abstract val attributes: kotlin.reflect.jvm.internal.impl.types.l
    abstract val memberScope: MemberScope
    abstract val unwrapped: UnwrappedType
    override val annotations: Annotations
        get() = kotlin.reflect.jvm.internal.impl.types.c.a(attributes)

    // Lazily computed hash; 0 means not computed yet
    @JvmField
    var hashCodeCache: Int = 0

    abstract fun refine(kotlinTypeRefiner: kotlin.reflect.jvm.internal.impl.types.checker.c): AbstractKotlinType

    final override fun hashCode(): Int {
        // A computed hash of 0 is never cached, so such a type recomputes it on every call, though
        // the result stays the same.
        if (hashCodeCache != 0) return hashCodeCache

        hashCodeCache = computeHashCode()
        return hashCodeCache
    }

    fun computeHashCode(): Int {
        // Nothing and nullable Nothing types fall back to identity hashing.
        if (isNothingOrNullableNothing(this)) {
            return super.hashCode()
        }

        var result = constructor.hashCode()
        result = 31 * result + arguments.hashCode()
        // Example: a constructor hash of 7, an arguments hash of 1 and a nullable type give
        // (7*31+1)*31+1 = 6759.
        result = 31 * result + (if (isMarkedNullable) 1 else 0)
        return result
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractKotlinType) return false

        if (isMarkedNullable != other.isMarkedNullable) return false

        return StrictTypeEquality.areEqual(unwrapped, other.unwrapped)
    }
}
