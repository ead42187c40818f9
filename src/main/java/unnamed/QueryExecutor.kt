/*
 * Functional interface, so a lambda can run a Query and return its WorkRecord rows.
 */
package unnamed

fun interface QueryExecutor {
    fun execute(query: Query): List<WorkRecord.Row>
}
