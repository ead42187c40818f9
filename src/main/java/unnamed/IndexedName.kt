package unnamed

/**
 * Represents a name entry with its index in the sorted name list.
 *
 * @property sortedIndex The index of this name in the sorted names array.
 * @property name The name string, or null if not available.
 * @property inlineClass The inline class, or null if not available.
 */
internal class IndexedName(
    val sortedIndex: Int,
    val name: String? = null,
    val inlineClass: String? = null,
)
