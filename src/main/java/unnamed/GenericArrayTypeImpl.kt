/*
 * Implements a reflection GenericArrayType around an element type. Equality and hashing depend
 * only on that component type, so it equals any GenericArrayType whose component is equal.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

import kotlin.reflect.typeToString

class GenericArrayTypeImpl(val elementType: Type) : GenericArrayType, Type {
    override fun equals(other: Any?): Boolean = other is GenericArrayType &&
        getGenericComponentType() == other.genericComponentType

    override fun getGenericComponentType(): Type = elementType

    override fun getTypeName(): String = typeToString(elementType) + "[]"

    override fun hashCode(): Int = getGenericComponentType().hashCode()

    override fun toString(): String = getTypeName()
}
