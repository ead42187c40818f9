/*
 * CreationExtras that can change after construction. Every constructor copies its starting entries
 * into extras, set adds or replaces an entry by key, and get casts the stored value to the key's
 * type unchecked.
 */
package unnamed

class MutableCreationExtras(
    initialExtras: Map<CreationExtras.Key<*>, Any?>
) : CreationExtras() {

    constructor() : this(emptyMap())

    constructor(initialExtras: CreationExtras) : this(initialExtras.extras)

    init {
        extras.putAll(initialExtras)
    }

    operator fun <T> set(key: CreationExtras.Key<T>, t: T) {
        extras[key] = t
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: CreationExtras.Key<T>): T? = extras[key] as T?
}
