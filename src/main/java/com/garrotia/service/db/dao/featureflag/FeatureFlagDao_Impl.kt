package com.garrotia.service.db.dao.featureflag

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import unnamed.FeatureFlag

public class FeatureFlagDao_Impl(
  private val __db: RoomDatabase,
) : FeatureFlagDao {
  private val __upsertAdapterOfFeatureFlag: EntityUpsertAdapter<FeatureFlag> =
      EntityUpsertAdapter(InsertAdapter(), UpdateAdapter())

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true,
      DeleteAllBlock("DELETE FROM feature_flags"))

  public override suspend fun insert(line: FeatureFlag): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfFeatureFlag.upsert(_connection, line)
  }

  public override suspend fun getFeatureFlag(name: String): FeatureFlag? = performSuspending(__db, true, false,
      GetFeatureFlagBlock("SELECT * FROM feature_flags WHERE name = ? LIMIT 1", name))

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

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
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}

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
    val _stmt: SQLiteStatement = _connection.prepare(sql)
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
