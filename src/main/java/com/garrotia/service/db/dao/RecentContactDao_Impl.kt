/*
 * Implements RecentContactDao on a RoomDatabase for the recent_contacts table, whose rows are a
 * phone number and an expiration date. Dates go through Converters: dateToTimestamp when binding
 * and fromTimestamp when reading. Each method runs its SQL inside performSuspending. The deletes
 * each prepare, bind, step and close their own statement, while inserts use the shared
 * insertionAdapter. The converters and insertionAdapter are internal so the separate query
 * callbacks in this package can reuse them through this_.
 */
package com.garrotia.service.db.dao

import androidx.room.RoomDatabase
import java.util.Date
import kotlin.reflect.KClass
import unnamed.Converters
import androidx.room.EntityInsertAdapter
import unnamed.RecentContact
import unnamed.RecentContactDao
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performSuspending

internal class RecentContactDao_Impl(
  __db: RoomDatabase,
) : RecentContactDao {
  private val db: RoomDatabase

  internal val converters: Converters = Converters()

  internal val insertionAdapter: EntityInsertAdapter<RecentContact>

  init {
    this.db = __db
    this.insertionAdapter = object : EntityInsertAdapter<RecentContact>() {
      // OR REPLACE means a row that conflicts on a unique key is replaced instead of making the
      // insert fail.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `recent_contacts` (`phoneNumberAsId`,`expirationDate`) VALUES (?,?)"

      // Indices are 1-based and follow the column order in createQuery. When the converter returns
      // no timestamp, SQL NULL is stored.
      public override fun bind(statement: SQLiteStatement, entity: RecentContact) {
        statement.bindText(1, entity.phoneNumberAsId)
        val _tmp: Long? = converters.dateToTimestamp(entity.expirationDate)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
      }
    }
  }

  /**
   * The flags false, true ask for a writable connection inside a transaction; getAll passes true,
   * false for a read-only read outside one.
   */
  public override suspend fun insert(recentContact: RecentContact): Unit = performSuspending(db, false, true) {
    insertionAdapter.insert(it, recentContact)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(db, false, true) {
    val _sql: String = "DELETE FROM recent_contacts"
    val _stmt: SQLiteStatement = it.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      // The finally block closes the statement even if step throws.
      _stmt.close()
    }
  }

  public override suspend fun delete(phoneNumberAsId: String): Unit = performSuspending(db, false, true) {
    val _sql: String = "DELETE FROM recent_contacts WHERE recent_contacts.phoneNumberAsId = ?"
    val _stmt: SQLiteStatement = it.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, phoneNumberAsId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun removeExpiredContacts(today: Long): Unit = performSuspending(db, false, true) {
    // today is compared as a raw Long, so it must use the same unit that dateToTimestamp stores. A
    // contact that expires exactly at today is removed too, and rows with a NULL expiration never
    // match.
    val _sql: String = "DELETE FROM recent_contacts WHERE recent_contacts.expirationDate <= ?"
    val _stmt: SQLiteStatement = it.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, today)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getAll(): List<RecentContact> = performSuspending(db, true, false) {
    val _sql: String = "SELECT `recent_contacts`.`phoneNumberAsId` AS `phoneNumberAsId`, `recent_contacts`.`expirationDate` AS `expirationDate` FROM recent_contacts"
    val _stmt: SQLiteStatement = it.prepare(_sql)
    try {
      val _result: MutableList<RecentContact> = mutableListOf()
      // Columns are read by position, 0 and 1, matching the SELECT list above. An empty table
      // gives an empty list.
      while (_stmt.step()) {
        val _item: RecentContact
        val _tmpPhoneNumberAsId: String
        _tmpPhoneNumberAsId = _stmt.getText(0)
        val _tmpExpirationDate: Date
        val _tmp: Long?
        if (_stmt.isNull(1)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(1)
        }
        val _tmp_1: Date? = converters.fromTimestamp(_tmp)
        // A stored NULL, or any value the converter maps to null, makes error throw
        // IllegalStateException and abort the whole read.
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpExpirationDate = _tmp_1
        }
        _item = RecentContact(_tmpPhoneNumberAsId,_tmpExpirationDate)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    @Suppress("SPREAD_OPERATOR_IN_ANNOTATION", "UNCHECKED_CAST")
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
