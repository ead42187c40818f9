/*
 * Finds the type an inline class is represented by, unwrapping nested inline classes and type
 * parameters through their upper bounds while carrying nullability along. findUnderlyingType
 * starts the walk with an empty visited set, which the recursive helper shares along one chain.
 * The helper returns null when a constructor repeats or an inline class gives no underlying type;
 * any other type that is neither a parameter nor inline comes back unchanged.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext

fun TypeSystemCommonBackendContext.findUnderlyingType(
    inlineClassType: KotlinTypeMarker
): KotlinTypeMarker? {
    return findUnderlyingTypeRecursive(inlineClassType, HashSet())
}

fun TypeSystemCommonBackendContext.findUnderlyingTypeRecursive(
    type: KotlinTypeMarker,
    visited: HashSet<TypeConstructorMarker>
): KotlinTypeMarker? {
    val typeConstructor = type.typeConstructor()

    // Prevent infinite recursion on cyclic types.
    if (!visited.add(typeConstructor)) {
        return null
    }

    val typeParameter = typeConstructor.getTypeParameterClassifier()
    if (typeParameter != null) {
        // A type parameter is resolved through its representative upper bound; a null there makes
        // the whole lookup null.
        val upperBound = typeParameter.getRepresentativeUpperBound()
        val underlyingType = findUnderlyingTypeRecursive(upperBound, visited) ?: return null

        val boundIsPrimitiveOrInline = upperBound.typeConstructor().isInlineClass() ||
            upperBound is SimpleTypeMarker && upperBound.isPrimitiveType()
        // Example: a nullable T bounded by a primitive or inline type that unwraps to a primitive
        // returns the nullable bound itself, not a nullable primitive.
        if (underlyingType is SimpleTypeMarker && underlyingType.isPrimitiveType() &&
            type.isNullableType() && boundIsPrimitiveOrInline
        ) {
            return upperBound.makeNullable()
        }
        // Only an explicit question mark on the parameter makes a non-nullable underlying type
        // nullable.
        if (!underlyingType.isNullableType() && type.isMarkedNullable()) {
            return underlyingType.makeNullable()
        }
        return underlyingType
    }

    if (typeConstructor.isInlineClass()) {
        val propertyType = type.getUnsubstitutedUnderlyingType() ?: return null
        val underlyingType = findUnderlyingTypeRecursive(propertyType, visited) ?: return null
        if (!type.isNullableType()) {
            return underlyingType
        }
        // A nullable inline class over a nullable or primitive type is not unwrapped and falls
        // through to return the inline type itself.
        if (!underlyingType.isNullableType() &&
            !(underlyingType is SimpleTypeMarker && underlyingType.isPrimitiveType())
        ) {
            return underlyingType.makeNullable()
        }
    }

    return type
}
