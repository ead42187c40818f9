/*
 * Maps CacheTeam objects to and from rows of the team table using SQLite statements on a
 * RoomDatabase connection. Unlike plain columns, the userIds list passes through
 * ListStringConverter: it is written as JSON text and parsed back on every read. Writes use one
 * shared insert adapter and run in a transaction. Reads are read-only, step through the rows and
 * close their statement in finally. The converter is fetched lazily from the database, so it must
 * be registered before the first insert or read.
 */
package com.garrotia.service.db.dao

import androidx.room.RoomDatabase
import com.garrotia.service.db.converter.ListStringConverter
import kotlin.reflect.KClass
import unnamed.CacheTeam
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import unnamed.TeamDao
import androidx.room.EntityInsertAdapter
import androidx.room.util.performSuspending

public class TeamDao_Impl(
  __db: RoomDatabase,
) : TeamDao {
  private val __db: RoomDatabase

  /**
   * Internal so that TeamInsertBlock can reuse the same insert statement for a single team.
   */
  internal val __insertionAdapter: EntityInsertAdapter<CacheTeam>

  /**
   * This is resolved on first use from the database's registered converters. checkNotNull throws
   * IllegalStateException if ListStringConverter was not supplied.
   */
  private val listStringConverter: ListStringConverter by lazy {
    checkNotNull(__db.getTypeConverter(ListStringConverter::class))
  }

  init {
    this.__db = __db
    this.__insertionAdapter = object : EntityInsertAdapter<CacheTeam>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `team` (`id`,`name`,`userIds`,`agentCounter`) VALUES (?,?,?,?)"

      // The userIds list becomes one text column through listToJson, and agentCounter is widened
      // to Long for bindLong.
      public override fun bind(statement: SQLiteStatement, entity: CacheTeam) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, listStringConverter.listToJson(entity.userIds))
        statement.bindLong(4, entity.agentCounter.toLong())
      }
    }
  }

  public override suspend fun deleteAll() {
    // Not read-only and inside a transaction, so the delete is atomic.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM team")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<CacheTeam> {
    val _sql: String = "SELECT `team`.`id` AS `id`, `team`.`name` AS `name`, `team`.`userIds` AS `userIds`, `team`.`agentCounter` AS `agentCounter` FROM team"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // These indexes match the order of the aliased columns in _sql and must change if that
        // list changes.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfName: Int = 1
        val _columnIndexOfUserIds: Int = 2
        val _columnIndexOfAgentCounter: Int = 3
        val _result: MutableList<CacheTeam> = mutableListOf()
        while (_stmt.step()) {
          val _item: CacheTeam
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUserIds: List<String>
          // The stored JSON text is read and then turned back into a list with jsonToList, once
          // per row.
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfUserIds)
          _tmpUserIds = listStringConverter.jsonToList(_tmp)
          val _tmpAgentCounter: Int
          // The value is narrowed from Long to Int, so values beyond the Int range wrap.
          _tmpAgentCounter = _stmt.getLong(_columnIndexOfAgentCounter).toInt()
          _item = CacheTeam(_tmpId,_tmpName,_tmpUserIds,_tmpAgentCounter)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertAll(teams: List<CacheTeam>) {
    // The whole list is written in one transaction, and rows with a conflicting key are replaced.
    return performSuspending(__db, false, true) { _connection ->
      __insertionAdapter.insert(_connection, teams)
    }
  }

  public override suspend fun get(id: Int): CacheTeam? {
    val _sql: String = "SELECT * FROM team WHERE team.id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // These are looked up by name because SELECT * gives no guaranteed order. A missing column
        // throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUserIds: Int = getColumnIndexOrThrow(_stmt, "userIds")
        val _columnIndexOfAgentCounter: Int = getColumnIndexOrThrow(_stmt, "agentCounter")
        val _result: CacheTeam?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUserIds: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfUserIds)
          _tmpUserIds = listStringConverter.jsonToList(_tmp)
          val _tmpAgentCounter: Int
          _tmpAgentCounter = _stmt.getLong(_columnIndexOfAgentCounter).toInt()
          _result = CacheTeam(_tmpId,_tmpName,_tmpUserIds,_tmpAgentCounter)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * This declares ListStringConverter so that the database can provide the instance the lazy
     * property looks up.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(ListStringConverter::class)
  }
}
