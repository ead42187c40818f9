/*
 * Wraps a simple type and marks it definitely not-null. It never reports itself as marked
 * nullable. Asking it to become nullable drops the wrapper. Attribute changes wrap the delegate
 * again.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.typeUtil.isTypeParameter

public class SimpleTypeDelegate(
    override val delegate: SimpleType
) : DelegatingSimpleType(), DefinitelyNotNullMarker {
    /**
     * True returns a nullable form of the delegate without the wrapper. False returns this
     * unchanged.
     */
    override fun makeNullableAsSpecified(newNullability: Boolean): SimpleType =
        if (newNullability) delegate.makeNullableAsSpecified(true) else this

    /**
     * Goes through withSubstitution, so the result stays wrapped around the updated delegate.
     */
    override fun withAttributes(newAttributes: TypeAttributes): SimpleType {
        return withSubstitution(newAttributes)
    }

    override fun withSubstitution(newAttributes: TypeAttributes): SimpleTypeDelegate {
        return SimpleTypeDelegate(delegate.withAttributes(newAttributes))
    }

    public override val isMarkedNullable: Boolean get() = false

    public override fun withNullability(newNullability: Boolean): AbstractSimpleType {
        return makeNullableAsSpecified(newNullability)
    }

    /**
     * A type that is neither a type parameter nor matched by p.l is returned as it is. A simple
     * type is made not-null. A flexible type gets both bounds made not-null. Any other type throws
     * IllegalStateException.
     */
    public override fun refine(replacement: AbstractKotlinType): AbstractKotlinType {
        val refinedType = replacement.unwrap()
        if (!refinedType.isTypeParameter() && !kotlin.reflect.jvm.internal.impl.types.p.l(refinedType)) {
            return refinedType
        }
        if (refinedType is SimpleType) {
            return toNotNullable(refinedType)
        }
        if (refinedType !is FlexibleType) {
            throw IllegalStateException("Incorrect type: $refinedType")
        }
        // Both bounds of a flexible type are made not-null, keeping the original enhancement
        return replaceOrigin(
            KotlinTypeFactory.d(
                toNotNullable(refinedType.lowerBound),
                toNotNullable(refinedType.upperBound)
            ), getEnhancedOrigin(refinedType)
        )
    }

    override val isDefinitelyNotNullType: Boolean get() = true

    /**
     * Type parameters are wrapped again after nullability is dropped. Other types come back as
     * plain not-null types.
     */
    fun toNotNullable(type: SimpleType): SimpleType {
        val notNullable = type.makeNullableAsSpecified(false)
        return if (type.isTypeParameter()) SimpleTypeDelegate(notNullable) else notNullable
    }

    public override fun replaceDelegate(delegate: SimpleType): SimpleTypeDelegate =
        SimpleTypeDelegate(delegate)
}
