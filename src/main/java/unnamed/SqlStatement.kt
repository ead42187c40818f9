/*
 * Holds SQL text and a binding block. The exposed onBindStatement wraps the given block so that it
 * runs against a SqlStatementBinder around the real statement.
 */
package unnamed

class SqlStatement(
    val sql: String,
    onBindStatement: SqliteStatement.() -> Unit,
) {
    val onBindStatement: SqliteStatement.() -> Unit = {
        bindStatement(onBindStatement, this)
    }

    private companion object {
        fun bindStatement(
            block: SqliteStatement.() -> Unit,
            statement: SqliteStatement,
        ) {
            block(SqlStatementBinder(statement))
        }
    }
}
