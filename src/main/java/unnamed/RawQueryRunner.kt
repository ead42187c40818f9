/*
 * Runs raw SQL and returns whatever the binder block produces.
 */
package unnamed

public interface RawQueryRunner {
    public suspend fun <R> rawQuery(sql: String, block: SqlStatementBinder.() -> R): R
}
