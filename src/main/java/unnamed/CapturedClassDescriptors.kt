package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Returns the class captured by this descriptor, or null if none was captured.
 */
fun SerialDescriptor.capturedKClass(): KClass<*>? {
    // Unwraps nested descriptors recursively until a captured class is found or no wrapper
    // remains.
    return when (this) {
        is VR -> this.b
        is hp2 -> this.b().capturedKClass()
        else -> null
    }
}

/**
 * Null when no class was captured or c returns null for it.
 */
fun bq2.contextualDescriptor(descriptor: SerialDescriptor): SerialDescriptor? {
    val capturedClass = descriptor.capturedKClass()
    return capturedClass?.let { c(it)?.descriptor }
}

fun SerialDescriptor.withCapturedClass(context: KClass<*>): SerialDescriptor {
    return VR(this, context)
}
