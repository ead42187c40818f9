/*
 * Generic contract: extract an id, a title and a nullable T value from one item type, and merge,
 * bind and normalize values of another.
 */
package unnamed

interface FieldMapper<T> {

    fun getItemId(
        abstractKotlinType: eF
    ): String

    fun getTitle(
        abstractKotlinType: eF
    ): String

    fun parseValue(
        abstractKotlinType: eF
    ): T?

    fun mergeAll(
        values: Collection<O91>
    ): O91

    fun bindItem(source: O91, destination: eF)

    fun normalize(
        source: O91
    ): O91

}
