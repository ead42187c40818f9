/*
 * Wraps a java.lang.reflect.Type; create picks the subclass by the kind of type, and equality and
 * hashing depend only on the wrapped type.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class ReflectJavaType : JavaType {
    companion object {
        /**
         * Order matters: a primitive Class matches first; array Classes and GenericArrayType both
         * become array types; anything else, such as a ParameterizedType, becomes a classifier
         * type.
         */
        fun create(type: Type): ReflectJavaType = when {
            type is Class<*> && type.isPrimitive -> ReflectJavaPrimitiveType(type)
            type is GenericArrayType || (type is Class<*> && type.isArray) -> ReflectJavaArrayType(
                type
            )

            type is WildcardType -> ReflectJavaWildcardType(type)
            else -> ReflectJavaClassifierType(type)
        }
    }

    abstract val javaType: Type

    override fun equals(other: Any?) = other is ReflectJavaType && javaType == other.javaType

    override fun hashCode() = javaType.hashCode()

    /**
     * Gives the first annotation whose state has a classId equal to fqName; an annotation with a
     * null state never matches.
     */
    override fun findAnnotation(fqName: FqName): CallSessionInfo? =
        annotations.firstOrNull { it.state?.classId == fqName }

    override fun toString() = this::class.java.name + ": " + javaType
}
