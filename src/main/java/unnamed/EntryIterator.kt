/*
 * Iterates over a flat buffer that stores keys and values in alternating slots, returning each
 * pair as an entry linked to the parent iterator.
 */
package unnamed

internal class EntryIterator<K, V>(
    private val parentIterator: PersistentMapIterator<K, V>,
) : AbstractEntryIterator<K, V, MutableMap.MutableEntry<K, V>>() {

    override fun next(): MutableMap.MutableEntry<K, V> {
        Preconditions2.require(hasNextKey())
        // Advance by two first, so the key is at index - 2 and the value is at index - 1.
        index += 2
        return SimpleEntry(parentIterator, buffer[index - 2], buffer[index - 1])
    }
}
