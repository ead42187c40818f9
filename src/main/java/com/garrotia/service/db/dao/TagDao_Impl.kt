/*
 * Maps CacheTag objects to and from rows of the tag table using SQLite statements run on
 * connections from a RoomDatabase. Writes go through one insert adapter built in init, whose bind
 * fills the four placeholders in column order. Reads prepare a statement, step through the result
 * rows, rebuild CacheTag values from the columns and close the statement in a finally block. Every
 * method suspends inside performSuspending: reads are marked read-only, and writes run in a
 * transaction. Two lookups return the id of the first tag whose description equals a fixed
 * keyword.
 */
package com.garrotia.service.db.dao

import androidx.room.RoomDatabase
import kotlin.reflect.KClass
import unnamed.CacheTag
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import unnamed.TagDao
import androidx.room.EntityInsertAdapter
import androidx.room.util.performSuspending

public class TagDao_Impl(
  __db: RoomDatabase,
) : TagDao {
  private val __db: RoomDatabase

  /**
   * Internal rather than private so that TagInsertBlock can insert a single tag through the same
   * statement and binding.
   */
  internal val __insertionAdapter: EntityInsertAdapter<CacheTag>

  init {
    this.__db = __db
    this.__insertionAdapter = object : EntityInsertAdapter<CacheTag>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tag` (`id`,`name`,`color`,`description`) VALUES (?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery, so CacheTag(7,
      // "Sales", "#fff", null) binds 7, "Sales", "#fff" and NULL.
      public override fun bind(statement: SQLiteStatement, entity: CacheTag) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.color)
        val _tmpDescription: String? = entity.description
        // The description is nullable, so a null value is bound explicitly as SQL NULL rather than
        // as text.
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
      }
    }
  }

  public override suspend fun deleteAll() {
    // The flags mean the block is not read-only and runs inside a transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM tag")
      // The statement is closed in finally, so it is released even if step throws.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<CacheTag> {
    val _sql: String = "SELECT `tag`.`id` AS `id`, `tag`.`name` AS `name`, `tag`.`color` AS `color`, `tag`.`description` AS `description` FROM tag"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // These fixed indexes hold only because _sql lists the aliased columns in exactly this
        // order. Reordering the SELECT means updating them.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfName: Int = 1
        val _columnIndexOfColor: Int = 2
        val _columnIndexOfDescription: Int = 3
        val _result: MutableList<CacheTag> = mutableListOf()
        // Each successful step yields one row, so an empty table gives an empty list rather than
        // null.
        while (_stmt.step()) {
          val _item: CacheTag
          val _tmpId: Int
          // The Long is narrowed to Int, so a stored value outside the Int range wraps. For
          // example, 2147483648 becomes -2147483648.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = CacheTag(_tmpId,_tmpName,_tmpColor,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertAll(tags: List<CacheTag>) {
    // The adapter writes all tags in one transaction. A row that conflicts on a key is replaced
    // because of INSERT OR REPLACE, and an empty list writes nothing.
    return performSuspending(__db, false, true) { _connection ->
      __insertionAdapter.insert(_connection, tags)
    }
  }

  public override suspend fun get(id: Int): CacheTag? {
    val _sql: String = "SELECT * FROM tag WHERE tag.id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // SELECT * does not fix the column order, so columns are found by name. This throws if the
        // table lacks one of them.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: CacheTag?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _result = CacheTag(_tmpId,_tmpName,_tmpColor,_tmpDescription)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getConferenceTagId(): Int? {
    // LIMIT 1 has no ORDER BY. If several tags carry this description, which id comes back is not
    // fixed.
    val _sql: String = "SELECT id FROM tag WHERE tag.description = 'conference' LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getVoicemailDropTagId(): Int? {
    // This has the same shape as the conference lookup, matching the voicemail_drop description
    // instead.
    val _sql: String = "SELECT id FROM tag WHERE tag.description = 'voicemail_drop' LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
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
     * None are needed, because every tag column binds directly as a number or text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
