/*
 * Builds a saver for map-shaped state on top of listSaver by storing the map as a flat list of
 * alternating keys and values and rebuilding the map on restore.
 */
package unnamed

import java.util.ArrayList
import java.util.LinkedHashMap

fun <T> mapSaver(
    save: (SaverScope, T) -> Map<String, Any?>,
    restore: (Map<String, Any?>) -> T
): SaveableConverter<T, Any> {
    return listSaver(
        save = { scope, value -> saveMap(save, scope, value) },
        restore = { list -> restoreMap(restore, list) }
    )
}

// Flattens the saved map into alternating key and value entries.
private fun <T> saveMap(
    save: (SaverScope, T) -> Map<String, Any?>,
    scope: SaverScope,
    value: T
): List<Any?> {
    val list = ArrayList<Any?>()
    for ((key, entryValue) in save.invoke(scope, value)) {
        list.add(key)
        list.add(entryValue)
    }
    return list
}

private fun <T> restoreMap(
    restore: (Map<String, Any?>) -> T,
    list: List<Any?>
): T {
    val map = LinkedHashMap<String, Any?>()
    // An odd length means a key has no value, so restoring stops with an error; a map with keys a
    // and b saves as four entries.
    if (list.size % 2 != 0) error("non-zero remainder")
    (0 until list.size step 2).forEach {
        // Even indexes hold keys, which are cast back to String, and LinkedHashMap keeps the saved
        // order.
        map[list[it] as String] = list[it + 1]
    }
    return restore.invoke(map)
}
