package com.garrotia.service.db.dao.featureflag

import unnamed.SQLiteConnection
import unnamed.SqlStatementBinder

@Suppress(
  "ClassName",
  "LocalVariableName",
  "UNCHECKED_CAST",
  "REDUNDANT_PROJECTION",
  "RedundantVisibilityModifier",
  "LocalVariableName",
  "RemoveRedundantBackticks"
)
/**
 * Runs the given SQL once with no bound arguments. The statement is closed even if step() throws.
 */
private class DeleteAllBlock(
  private val sql: String,
) : (SQLiteConnection) -> Unit {
  public override operator fun invoke(_connection: SQLiteConnection): Unit {
    val _stmt: SqlStatementBinder = _connection.prepare(sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
