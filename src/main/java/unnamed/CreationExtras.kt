package unnamed

/**
 * The map from the keys, describing the set of objects related to a creation process, to their
 * values.
 */
abstract class CreationExtras {
    internal val extras: MutableMap<CreationExtras.Key<*>, Any?> = mutableMapOf()

    /**
     * Returns a value associated with a given [key] or `null` if there is no element with
     * the given [key].
     */
    abstract operator fun <T> get(key: CreationExtras.Key<T>): T?

    /**
     * Empty [CreationExtras]
     */
    object Empty : CreationExtras() {
        // Always null, whatever extras holds.
        override fun <T> get(key: CreationExtras.Key<T>): T? {
            return null
        }
    }

    /**
     * Only the extras maps are compared, so two different subclasses holding equal entries are
     * equal and share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CreationExtras) return false
        return extras == other.extras
    }

    override fun hashCode(): Int {
        return extras.hashCode()
    }

    override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }

    /**
     * Companion object for [CreationExtras]
     */
    companion object Companion

    /**
     * A key for the class `T`, used with [CreationExtras]`.`[get][CreationExtras.get] to
     * associate `T` with an instance of `T`.
     */
    interface Key<T>
}
