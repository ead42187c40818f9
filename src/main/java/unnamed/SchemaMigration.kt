/*
 * Orders schema migrations by id, then by sequence within the same id; from and to play no part in
 * ordering.
 */
package unnamed

class SchemaMigration(
    val id: Int,
    val sequence: Int,
    val from: String,
    val to: String,
) : Comparable<SchemaMigration> {
    override fun compareTo(other: SchemaMigration): Int {
        return if (id == other.id) {
            sequence - other.sequence
        } else {
            id - other.id
        }
    }
}
