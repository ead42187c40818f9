/*
 * Stores a value together with its hash recorded at creation, so verifyNotMutated can detect later
 * in-place changes.
 */
package unnamed

class ValueHolder<T>(
    override val value: T,
    val hashCode: Int,
    version: Int
) : ValueHolderBase<T>(version) {

    fun verifyNotMutated() {
        // A null value counts as hash 0.
        check((value?.hashCode() ?: 0) == hashCode) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable " +
                "types."
        }
    }
}
