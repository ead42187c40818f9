package com.garrotia.service.db.dao.featureflag

import unnamed.FeatureFlag
import unnamed.SQLiteConnection
import unnamed.SqlStatementBinder
import unnamed.getColumnIndexOrThrow

@Suppress(
  "ClassName",
  "LocalVariableName",
  "UNCHECKED_CAST",
  "REDUNDANT_PROJECTION",
  "RedundantVisibilityModifier",
  "LocalVariableName",
  "RemoveRedundantBackticks"
)
private class GetFeatureFlagBlock(
  private val sql: String,
  private val name: String,
) : (SQLiteConnection) -> FeatureFlag? {
  /**
   * Binds name to the first placeholder, so sql must have one. Only the first matching row is
   * read, and null is returned when nothing matches.
   */
  public override operator fun invoke(_connection: SQLiteConnection): FeatureFlag? {
    val _stmt: SqlStatementBinder = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, name)
      // Columns are found by name, so their order in sql does not matter. A missing column throws.
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _cursorIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
      val _result: FeatureFlag?
      if (_stmt.step()) {
        val _tmpName: String
        _tmpName = _stmt.getText(_cursorIndexOfName)
        val _tmpEnabled: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_cursorIndexOfEnabled).toInt()
        // Any nonzero stored value reads as enabled.
        _tmpEnabled = _tmp != 0
        _result = FeatureFlag(_tmpName, _tmpEnabled)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
