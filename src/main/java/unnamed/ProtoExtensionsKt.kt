package unnamed

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

/**
 * Tries to find an extension within this message by the provided [extension]. Returns null if the extension was not found.
 *
 * @param M the type of the [GeneratedMessageLite.ExtendableMessage] on which the extension is defined
 * @param T The [Any] type of the extension field
 *
 * @param extension the [GeneratedMessageLite.GeneratedExtension] object with which to search.
 * @return the corresponding extension field if found, null if not.
 * @see GeneratedMessageLite.ExtendableMessage.getExtension
 */
fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(
    extension: GeneratedMessageLite.GeneratedExtension<M,T>
): T? =
    if(hasExtension(extension)) this.getExtension(extension) else null

/**
 * At the specified [index], tries to find a *repeated* extension within this message by the provided [extension].
 * Returns null if the index is not below the number of repeated values.
 * @param M the type of the [GeneratedMessageLite.ExtendableMessage] on which the extension is defined
 * @param T The [Any] type of the extension field
 * @param extension the [GeneratedMessageLite.GeneratedExtension] object with which to search.
 * @return the corresponding repeated field instance if found, null if not.
 * @see GeneratedMessageLite.ExtendableMessage.getExtension
 */
fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getRepeatedExtensionOrNull(
    extension: GeneratedMessageLite.GeneratedExtension<M,List<T>>,
    index: Int
): T? =
    if(index < this.getExtensionCount(extension)) this.getExtension(extension,index) else null
