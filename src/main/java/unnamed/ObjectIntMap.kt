package unnamed

import androidx.collection.MutableObjectIntMap
import androidx.collection.ObjectIntMap

/**
 * A single empty instance serves every K; the unchecked cast below works because the map holds no
 * keys.
 */
private val EMPTY_OBJECT_INT_MAP: MutableObjectIntMap<Any> = MutableObjectIntMap(0)

/**
 * Returns an empty, read-only [ObjectIntMap].
 */
@Suppress("UNCHECKED_CAST")
fun <K> emptyObjectIntMap(): ObjectIntMap<K> = EMPTY_OBJECT_INT_MAP as ObjectIntMap<K>

/**
 * Returns a new [MutableObjectIntMap].
 */
fun <K> mutableObjectIntMap(): MutableObjectIntMap<K> = MutableObjectIntMap()
