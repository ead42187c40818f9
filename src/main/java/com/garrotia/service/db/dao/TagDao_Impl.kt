package com.garrotia.service.db.dao

import androidx.room.RoomDatabase
import kotlin.reflect.KClass
import unnamed.CacheTag
import unnamed.Dg2
import unnamed.Eg2
import unnamed.TagStore
import unnamed.Zj0
import unnamed.gZ

/**
 * Room store for the tag table. Every query closes its statement in finally, so the statement is
 * released even when running or reading throws.
 */
public class TagDao_Impl(
  __db: RoomDatabase,
) : TagStore {
  private val __db: RoomDatabase

  internal val __insertionAdapter: Zj0<CacheTag>

  init {
    this.__db = __db
    // Binds a CacheTag to the four placeholders in column order id, name, color, description, with
    // indices starting at 1.
    this.__insertionAdapter = object : Zj0<CacheTag>() {
      // OR REPLACE makes a row that conflicts on a unique key overwrite the stored one instead of
      // aborting the insert.
      public override fun b(): String =
          "INSERT OR REPLACE INTO `tag` (`id`,`name`,`color`,`description`) VALUES (?,?,?,?)"

      public override fun a(statement: Dg2, entity: CacheTag) {
        statement.v(1, entity.id.toLong())
        statement.Y(2, entity.name)
        statement.Y(3, entity.color)
        val _tmpDescription: String? = entity.description
        // description is the only nullable column, so null is bound as SQL NULL through its own
        // call rather than as text.
        if (_tmpDescription == null) {
          statement.y(4)
        } else {
          statement.Y(4, _tmpDescription)
        }
      }
    }
  }

  public override suspend fun deleteAll() {
    return gZ.f(__db, false, true) { _connection ->
      val _stmt: Dg2 = _connection.P1("DELETE FROM tag")
      try {
        _stmt.L1()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<CacheTag> {
    // The columns are listed explicitly so the fixed indices 0 to 3 below hold. Reordering this
    // list means renumbering them.
    val _sql: String = "SELECT `tag`.`id` AS `id`, `tag`.`name` AS `name`, `tag`.`color` AS `color`, `tag`.`description` AS `description` FROM tag"
    return gZ.f(__db, true, false) { _connection ->
      val _stmt: Dg2 = _connection.P1(_sql)
      try {
        val _columnIndexOfId: Int = 0
        val _columnIndexOfName: Int = 1
        val _columnIndexOfColor: Int = 2
        val _columnIndexOfDescription: Int = 3
        val _result: MutableList<CacheTag> = mutableListOf()
        while (_stmt.L1()) {
          val _item: CacheTag
          val _tmpId: Int
          // toInt keeps only the low 32 bits, so a stored id outside Int range would come back
          // changed.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.u1(_columnIndexOfName)
          val _tmpColor: String
          _tmpColor = _stmt.u1(_columnIndexOfColor)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.u1(_columnIndexOfDescription)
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
    return gZ.f(__db, false, true) { _connection ->
      __insertionAdapter.c(_connection, tags)
    }
  }

  public override suspend fun get(id: Int): CacheTag? {
    // SELECT * leaves column order to the table, so positions are looked up by name below.
    val _sql: String = "SELECT * FROM tag WHERE tag.id = ? LIMIT 1"
    return gZ.f(__db, true, false) { _connection ->
      val _stmt: Dg2 = _connection.P1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.v(_argIndex, id.toLong())
        val _columnIndexOfId: Int = Eg2.d(_stmt, "id")
        val _columnIndexOfName: Int = Eg2.d(_stmt, "name")
        val _columnIndexOfColor: Int = Eg2.d(_stmt, "color")
        val _columnIndexOfDescription: Int = Eg2.d(_stmt, "description")
        // No matching row yields null. LIMIT 1 means at most one row is read.
        val _result: CacheTag?
        if (_stmt.L1()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.u1(_columnIndexOfName)
          val _tmpColor: String
          _tmpColor = _stmt.u1(_columnIndexOfColor)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.u1(_columnIndexOfDescription)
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
    // This matches on description, not name. There is no ORDER BY, so when several tags match,
    // which id comes back is unspecified.
    val _sql: String = "SELECT id FROM tag WHERE tag.description = 'conference' LIMIT 1"
    return gZ.f(__db, true, false) { _connection ->
      val _stmt: Dg2 = _connection.P1(_sql)
      try {
        val _result: Int?
        if (_stmt.L1()) {
          // Null is returned both when no tag matches and when the matched id is NULL.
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
    // Same lookup as the conference tag, keyed on the description 'voicemail_drop'.
    val _sql: String = "SELECT id FROM tag WHERE tag.description = 'voicemail_drop' LIMIT 1"
    return gZ.f(__db, true, false) { _connection ->
      val _stmt: Dg2 = _connection.P1(_sql)
      try {
        val _result: Int?
        if (_stmt.L1()) {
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
     * Every column is an Int or a String, so no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
