/*
 * Stores and looks up rows of mms_funnel_ids, each linking a funnelId to a messageId under a
 * numeric id, through Room on the given RoomDatabase. Writes of whole models go through one upsert
 * adapter: it tries an INSERT and falls back to an UPDATE by id when the insert conflicts. Lookups
 * and deletes prepare their own SQL on a connection handed out by performSuspending. Every write
 * runs inside a transaction and the lookup runs read-only, and each statement is closed in a
 * finally block, so a failing step does not leave it open.
 */
package com.garrotia.service.db.dao.messaging

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import unnamed.MmsFunnelIdDao
import unnamed.MmsFunnelIdModel
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class MmsFunnelIdDao_Impl(
  database: RoomDatabase
) : MmsFunnelIdDao {
  private val db: RoomDatabase = database

  /**
   * The insert half binds id through nullif(?, 0), so a model whose id is 0 is sent as NULL rather
   * than 0. The update half runs only when the insert hits a uniqueness conflict, as Room's upsert
   * does.
   */
  private val upsertAdapter: EntityUpsertAdapter<MmsFunnelIdModel> = EntityUpsertAdapter<MmsFunnelIdModel>(
      object : EntityInsertAdapter<MmsFunnelIdModel>() {
        public override fun createQuery(): String = "INSERT INTO `mms_funnel_ids` (`id`,`funnelId`,`messageId`) VALUES (nullif(?, 0),?,?)"

        public override fun bind(statement: SQLiteStatement, entity: MmsFunnelIdModel) {
          statement.bindLong(index = 1, value = entity.id)
          statement.bindText(index = 2, value = entity.funnelId)
          statement.bindText(index = 3, value = entity.messageId)
        }
      }, object : EntityDeleteOrUpdateAdapter<MmsFunnelIdModel>() {
        public override fun createQuery(): String =
            "UPDATE `mms_funnel_ids` SET `id` = ?,`funnelId` = ?,`messageId` = ? WHERE `id` = ?"

        public override fun bind(statement: SQLiteStatement, entity: MmsFunnelIdModel) {
          statement.bindLong(index = 1, value = entity.id)
          statement.bindText(index = 2, value = entity.funnelId)
          statement.bindText(index = 3, value = entity.messageId)
          // The id is bound twice. Position 1 rewrites the column with the same value and position
          // 4 selects the row in the WHERE clause, so an upsert never moves a row to a different
          // id.
          statement.bindLong(index = 4, value = entity.id)
        }
      })

  public override suspend fun upsertFunnelId(funnelId: MmsFunnelIdModel): Unit = performSuspending(db = db, isReadOnly = false, inTransaction = true) { _connection ->
    upsertAdapter.upsert(_connection, funnelId)
  }

  /**
   * Returns the first row whose messageId matches, or null when none does. If several rows share
   * the messageId, only the first one stepped to is mapped.
   */
  public override suspend fun getFunnelId(messageId: String): MmsFunnelIdModel? {
    val _sql: String = """
        |
        |        SELECT * FROM mms_funnel_ids
        |        WHERE messageId = ?
        |        
        """.trimMargin()
    return performSuspending(db = db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(index = _argIndex, value = messageId)
        // SELECT * gives no fixed column order, so positions are looked up by name, and a missing
        // column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFunnelId: Int = getColumnIndexOrThrow(_stmt, "funnelId")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
        val _result: MmsFunnelIdModel?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(index = _columnIndexOfId)
          val _tmpFunnelId: String
          _tmpFunnelId = _stmt.getText(index = _columnIndexOfFunnelId)
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(index = _columnIndexOfMessageId)
          _result = MmsFunnelIdModel(id = _tmpId, funnelId = _tmpFunnelId, messageId = _tmpMessageId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * With a non-null String bound, IS compares the same as =, so every row with exactly that
   * messageId is removed. No match deletes nothing and does not fail.
   */
  public override suspend fun deleteFunnelIdFromMessageId(messageId: String): Unit {
    val _sql: String = "DELETE FROM mms_funnel_ids WHERE messageId IS ?"
    return performSuspending(db = db, isReadOnly = false, inTransaction = true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(index = _argIndex, value = messageId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row with this funnelId, which may cover several messages. The result of step is
   * discarded, so the number of deleted rows is not reported.
   */
  public override suspend fun deleteFunnelIdFromFunnelId(funnelId: String): Unit {
    val _sql: String = "DELETE FROM mms_funnel_ids WHERE funnelId IS ?"
    return performSuspending(db = db, isReadOnly = false, inTransaction = true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(index = _argIndex, value = funnelId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM mms_funnel_ids"
    return performSuspending(db = db, isReadOnly = false, inTransaction = true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column is a Long or String bound directly, so this DAO needs no type
     * converter from the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
