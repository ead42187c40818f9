/*
 * Serializes maps entry by entry through MapEntriesSerializer, building into a HashMap described
 * by HashMapClassDescriptor. toBuilder reuses an input that already is a HashMap and copies any
 * other, and toResult hands back the builder itself.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class HashMapSerializer<K, V>(
    kSerializer: KSerializer<K>,
    vSerializer: KSerializer<V>
) : MapEntriesSerializer<K, V, Map<K, V>, HashMap<K, V>>(kSerializer, vSerializer, null) {
    override val descriptor: SerialDescriptor =
        HashMapClassDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    override fun createBuilder() = HashMap<K, V>()
    override fun HashMap<K, V>.builderSize() = size * 2
    override fun HashMap<K, V>.checkCapacity(size: Int) {}
    override fun Map<K, V>.entryIterator(): Iterator<Map.Entry<K, V>> = iterator()
    override fun Map<K, V>.collectionSize(): Int = size
    override fun Map<K, V>.toBuilder(): HashMap<K, V> = (this as? HashMap<K, V>) ?: HashMap(this)
    override fun HashMap<K, V>.toResult(): Map<K, V> = this
}
