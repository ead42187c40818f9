/*
 * Contract for producing T from primitive types and fully qualified names, and for turning T back
 * into a string.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

internal interface TypeFactory<T : Any> {
    fun getFirst(): T
    fun toString(type: T): String
    fun getType(primitiveType: PrimitiveType): T
    fun getNameByFqNameWithoutInnerClasses(name: String): T
    fun getNameByFqNameInKotlinStyle(name: String): T
    fun normalize(type: T): T
}
