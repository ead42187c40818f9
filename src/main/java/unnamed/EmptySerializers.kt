/*
 * One shared empty serializer array, exposed to Java callers as a plain static field.
 */
package unnamed

import kotlinx.serialization.KSerializer

internal object EmptySerializers {
    @JvmField
    val EMPTY_SERIALIZERS: Array<KSerializer<*>> = emptyArray()
}
