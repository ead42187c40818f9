/*
 * Builder iterator over a HashMapBuilder with eight ValueSegment entries.
 */
package unnamed

internal class SegmentedMap<K, V>(builder: HashMapBuilder<K, V>) : PersistentHashMapBuilderIterator<K, V, V>(builder = builder, segments = Array(8) { ValueSegment() })
