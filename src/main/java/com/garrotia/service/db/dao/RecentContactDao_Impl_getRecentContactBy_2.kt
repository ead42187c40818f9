/*
 * Connection callback that runs the given SQL with the phone number bound to its first parameter.
 * It maps the first result row, if any, to a RecentContact, using the DAO's converters to read the
 * date.
 */
package com.garrotia.service.db.dao

import java.util.Date
import unnamed.RecentContact
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow

internal class RecentContactDao_Impl_getRecentContactBy_2(
  private val _sql: String,
  private val phoneNumberAsId: String,
  private val this_: RecentContactDao_Impl,
) : Function1<SQLiteConnection, RecentContact?> {
  public override operator fun invoke(_connection: SQLiteConnection): RecentContact? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, phoneNumberAsId)
      // Columns are found by name, so the SQL may select them in any order, but it must include
      // both or getColumnIndexOrThrow throws.
      val _columnIndexOfPhoneNumberAsId: Int = getColumnIndexOrThrow(_stmt, "phoneNumberAsId")
      val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expirationDate")
      val _result: RecentContact?
      if (_stmt.step()) {
        val _tmpPhoneNumberAsId: String
        _tmpPhoneNumberAsId = _stmt.getText(_columnIndexOfPhoneNumberAsId)
        val _tmpExpirationDate: Date
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfExpirationDate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfExpirationDate)
        }
        val _tmp_1: Date? = this_.converters.fromTimestamp(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpExpirationDate = _tmp_1
        }
        _result = RecentContact(_tmpPhoneNumberAsId,_tmpExpirationDate)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
