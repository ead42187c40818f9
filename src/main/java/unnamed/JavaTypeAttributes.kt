/*
 * Immutable attributes describing how a Java type is used, adding flexibility, raw and
 * annotation-parameter flags to TypeAttributes. Each with method returns a new instance through
 * copyAttributes and leaves this one unchanged. Equality and hashing cover the default type, the
 * usage, the flexibility and both flags, but not the visited type parameters.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

class JavaTypeAttributes(
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameterMarker>? = null,
    override val defaultType: SimpleTypeMarker? = null
) : TypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) {
            return false
        }
        // visitedTypeParameters is left out, so two attributes that differ only in visited
        // parameters are equal. Usage and flexibility are compared by reference (!==).
        if (other.defaultType != this.defaultType || other.howThisTypeIsUsed !== this.howThisTypeIsUsed || other.flexibility !== this.flexibility || other.isRaw != this.isRaw || other.isForAnnotationParameter != this.isForAnnotationParameter) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val hashCode = defaultType?.hashCode() ?: 0
        // Each step computes h + h*31 + x, which equals 32*h + x; for example, h = 2 and x = 5
        // give 69. Visited type parameters are not hashed, which matches equals.
        val hashCode2 = hashCode + (hashCode * 31) + howThisTypeIsUsed.hashCode()
        val hashCode3 = hashCode2 + (hashCode2 * 31) + flexibility.hashCode()
        val hashCode4 = hashCode3 + (hashCode3 * 31) + if (isRaw) 1 else 0
        return hashCode4 + (hashCode4 * 31) + if (isForAnnotationParameter) 1 else 0
    }

    fun withRaw(isRaw: Boolean): JavaTypeAttributes {
        return copyAttributes(isRaw = isRaw)
    }

    fun withDefaultType(defaultType: SimpleTypeMarker?): JavaTypeAttributes {
        return copyAttributes(defaultType = defaultType)
    }

    fun withFlexibility(flexibility: JavaTypeFlexibility): JavaTypeAttributes {
        return copyAttributes(flexibility = flexibility)
    }

    override fun withTypeParameter(typeParameter: TypeParameterMarker): JavaTypeAttributes {
        // Adds the parameter to the recorded set, or starts a one-element set when none was
        // recorded. Set.plus builds a new set, so the old one is not modified.
        return copyAttributes(visitedTypeParameters = (visitedTypeParameters?.plus(typeParameter) ?: setOf<TypeParameterMarker>(typeParameter)))
    }

    override fun toString(): String {
        return "JavaTypeAttributes(howThisTypeIsUsed=$howThisTypeIsUsed, flexibility=$flexibility, isRaw=$isRaw, isForAnnotationParameter=$isForAnnotationParameter, visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"
    }

    /**
     * Every argument defaults to this instance's value, so a caller changes only the fields it
     * names.
     */
    fun copyAttributes(
        howThisTypeIsUsed: TypeUsage = this.howThisTypeIsUsed,
        flexibility: JavaTypeFlexibility = this.flexibility,
        isRaw: Boolean = this.isRaw,
        isForAnnotationParameter: Boolean = this.isForAnnotationParameter,
        visitedTypeParameters: Set<TypeParameterMarker>? = this.visitedTypeParameters,
        defaultType: SimpleTypeMarker? = this.defaultType
    ): JavaTypeAttributes {
        return JavaTypeAttributes(howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters, defaultType)
    }
}
