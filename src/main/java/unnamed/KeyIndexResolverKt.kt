/*
 * Finds a key's index, keeping lastKnownIndex when no lookup is needed or the lookup fails.
 */
package unnamed

internal fun LazyItemProvider.findKeyIndex(key: Any?, lastKnownIndex: Int): Int {
    return if (
        key == null ||
        itemCount == 0 ||
        (lastKnownIndex < itemCount &&
                key == getContentType(lastKnownIndex))
    ) {
        lastKnownIndex
    } else {
        // A null key, an empty provider or a match at lastKnownIndex skips this lookup; a result
        // of -1 falls back to lastKnownIndex.
        val newIndex = getIndex(key)
        if (newIndex == -1) lastKnownIndex else newIndex
    }
}
