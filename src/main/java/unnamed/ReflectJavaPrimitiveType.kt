/*
 * Wraps a JVM primitive Class as a Java primitive type that has no annotations and is never
 * deprecated.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

class ReflectJavaPrimitiveType(override val reflectType: Class<*>) : ReflectJavaType(), JavaPrimitiveType {
    override fun getType(): PrimitiveType? =
        if (reflectType == Void.TYPE) null else JvmPrimitiveType.get(reflectType.name).primitiveType

    override val annotations: Collection<CallSessionInfo> = emptyList()

    override val isDeprecated = false
}
