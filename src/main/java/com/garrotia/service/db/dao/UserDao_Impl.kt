/*
 * Stores and reads a cached user record in the SQLite user table through Room. Each public method
 * wraps its SQL in a connection block and hands it to performSuspending: the three writes run as
 * non-read-only transactions, and the read runs read-only outside a transaction. The insert
 * adapter built in init and the read in getUser share one column order, with 17 columns bound at
 * positions 1 to 17 and read back at indexes 0 to 16. LineIdConverter and DateConverter translate
 * the defaultLineId and createdAt columns in both directions.
 */
package com.garrotia.service.db.dao

import androidx.room.RoomDatabase
import com.garrotia.entity.reference.LineId
import java.util.Date
import unnamed.CacheUser
import unnamed.DateConverter
import androidx.room.EntityInsertAdapter
import unnamed.LineIdConverter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import unnamed.UserDao
import kotlin.reflect.KClass
import androidx.room.util.performSuspending

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  /**
   * Every method passes this database to performSuspending; init assigns it from the constructor
   * parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Both the insert binding and getUser use these instances, so stored values are read back
   * through the same converter type that wrote them.
   */
  private val __lineIdConverter: LineIdConverter = LineIdConverter()

  private val __dateConverter: DateConverter = DateConverter()

  /**
   * Built once in init. Because the query is INSERT OR REPLACE, a row that conflicts on a unique
   * or primary key is replaced instead of making the insert fail.
   */
  private val __userInsertAdapter: EntityInsertAdapter<CacheUser>

  init {
    this.__db = __db
    this.__userInsertAdapter = object : EntityInsertAdapter<CacheUser>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user` (`id`,`companyId`,`companyName`,`state`,`defaultPrefix`,`email`,`firstName`,`lastName`,`pictureUrl`,`defaultLineId`,`extension`,`currentRingtone`,`language`,`createdAt`,`roaming`,`isAbleToSendWhatsApp`,`wrapUpTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions must match the column list in createQuery, from id at 1 through wrapUpTime at
      // 17. Nullable fields bind SQL NULL when absent, and non-null strings are bound directly.
      public override fun bind(statement: SQLiteStatement, entity: CacheUser) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.companyId.toLong())
        statement.bindText(3, entity.companyName)
        statement.bindText(4, entity.state)
        val _tmpDefaultPrefix: String? = entity.defaultPrefix
        if (_tmpDefaultPrefix == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDefaultPrefix)
        }
        statement.bindText(6, entity.email)
        statement.bindText(7, entity.firstName)
        statement.bindText(8, entity.lastName)
        val _tmpPictureUrl: String? = entity.pictureUrl
        if (_tmpPictureUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPictureUrl)
        }
        val _tmpDefaultLineId: LineId? = entity.defaultLineId
        // toInt runs only for a non-null LineId. Either a null line id or a null result from toInt
        // binds NULL at position 10.
        val _tmp: Int? = if (_tmpDefaultLineId == null) null else __lineIdConverter.toInt(_tmpDefaultLineId)
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp.toLong())
        }
        statement.bindText(11, entity.extension)
        statement.bindText(12, entity.currentRingtone)
        statement.bindText(13, entity.language)
        // createdAt goes through the converter without a null check. If toLong returns null the
        // column gets NULL, which getUser accepts only if fromLong turns null back into a Date.
        val _tmp_1: Long? = __dateConverter.toLong(entity.createdAt)
        if (_tmp_1 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp_1)
        }
        val _tmpRoaming: String? = entity.roaming
        if (_tmpRoaming == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpRoaming)
        }
        // Stored as 1 or 0; getUser reads any non-zero value as true.
        statement.bindLong(16, if (entity.isAbleToSendWhatsApp) 1L else 0L)
        statement.bindLong(17, entity.wrapUpTime.toLong())
      }
    }
  }

  /**
   * Removes every row of user in a write transaction. The finally block closes the statement even
   * if step throws.
   */
  public override suspend fun deleteAll(): Unit {
    val _action: SQLiteConnection.() -> Unit = {
      val _stmt: SQLiteStatement = prepare("DELETE FROM user")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    return performSuspending(__db, false, true, _action)
  }

  /**
   * Keeps only the row whose id equals userId. If no row has that id, the table ends up empty.
   */
  public override suspend fun deleteOthers(userId: Int): Unit {
    val _action: SQLiteConnection.() -> Unit = {
      val _stmt: SQLiteStatement = prepare("DELETE FROM user WHERE id != ?")
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    return performSuspending(__db, false, true, _action)
  }

  /**
   * Writes through the shared insert adapter, so a row with a conflicting key is replaced rather
   * than duplicated.
   */
  public override suspend fun saveUser(user: CacheUser): Unit {
    val _action: SQLiteConnection.() -> Unit = {
      __userInsertAdapter.insert(this, user)
    }
    return performSuspending(__db, false, true, _action)
  }

  /**
   * Maps at most one row. The query has no WHERE, LIMIT or ORDER BY and step is called once, so
   * with several rows stored the first row SQLite yields is returned, and an empty table gives
   * null.
   */
  public override suspend fun getUser(): CacheUser? {
    val _sql: String = "SELECT `user`.`id` AS `id`, `user`.`companyId` AS `companyId`, `user`.`companyName` AS `companyName`, `user`.`state` AS `state`, `user`.`defaultPrefix` AS `defaultPrefix`, `user`.`email` AS `email`, `user`.`firstName` AS `firstName`, `user`.`lastName` AS `lastName`, `user`.`pictureUrl` AS `pictureUrl`, `user`.`defaultLineId` AS `defaultLineId`, `user`.`extension` AS `extension`, `user`.`currentRingtone` AS `currentRingtone`, `user`.`language` AS `language`, `user`.`createdAt` AS `createdAt`, `user`.`roaming` AS `roaming`, `user`.`isAbleToSendWhatsApp` AS `isAbleToSendWhatsApp`, `user`.`wrapUpTime` AS `wrapUpTime` FROM user"
    val _action: SQLiteConnection.() -> CacheUser? = {
      val _stmt: SQLiteStatement = prepare(_sql)
      try {
        // Indexes are 0-based and follow the SELECT column order, one below the 1-based bind
        // positions. For example, defaultLineId is bound at 10 and read at 9.
        val _cursorIndexOfId: Int = 0
        val _cursorIndexOfCompanyId: Int = 1
        val _cursorIndexOfCompanyName: Int = 2
        val _cursorIndexOfState: Int = 3
        val _cursorIndexOfDefaultPrefix: Int = 4
        val _cursorIndexOfEmail: Int = 5
        val _cursorIndexOfFirstName: Int = 6
        val _cursorIndexOfLastName: Int = 7
        val _cursorIndexOfPictureUrl: Int = 8
        val _cursorIndexOfDefaultLineId: Int = 9
        val _cursorIndexOfExtension: Int = 10
        val _cursorIndexOfCurrentRingtone: Int = 11
        val _cursorIndexOfLanguage: Int = 12
        val _cursorIndexOfCreatedAt: Int = 13
        val _cursorIndexOfRoaming: Int = 14
        val _cursorIndexOfIsAbleToSendWhatsApp: Int = 15
        val _cursorIndexOfWrapUpTime: Int = 16
        val _result: CacheUser?
        if (_stmt.step()) {
          val _tmpId: Int
          // Integers come back as Long and are narrowed with toInt, which keeps the low 32 bits,
          // so a stored 4294967297 would read as 1.
          _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_cursorIndexOfCompanyId).toInt()
          val _tmpCompanyName: String
          _tmpCompanyName = _stmt.getText(_cursorIndexOfCompanyName)
          val _tmpState: String
          _tmpState = _stmt.getText(_cursorIndexOfState)
          val _tmpDefaultPrefix: String?
          if (_stmt.isNull(_cursorIndexOfDefaultPrefix)) {
            _tmpDefaultPrefix = null
          } else {
            _tmpDefaultPrefix = _stmt.getText(_cursorIndexOfDefaultPrefix)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_cursorIndexOfEmail)
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_cursorIndexOfFirstName)
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_cursorIndexOfLastName)
          val _tmpPictureUrl: String?
          if (_stmt.isNull(_cursorIndexOfPictureUrl)) {
            _tmpPictureUrl = null
          } else {
            _tmpPictureUrl = _stmt.getText(_cursorIndexOfPictureUrl)
          }
          val _tmpDefaultLineId: LineId?
          val _tmp: Int?
          if (_stmt.isNull(_cursorIndexOfDefaultLineId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfDefaultLineId).toInt()
          }
          _tmpDefaultLineId = if (_tmp == null) null else __lineIdConverter.fromInt(_tmp)
          val _tmpExtension: String
          _tmpExtension = _stmt.getText(_cursorIndexOfExtension)
          val _tmpCurrentRingtone: String
          _tmpCurrentRingtone = _stmt.getText(_cursorIndexOfCurrentRingtone)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_cursorIndexOfLanguage)
          val _tmp_1: Long?
          if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_cursorIndexOfCreatedAt)
          }
          val _tmpCreatedAt: Date
          // A NULL createdAt column reaches fromLong as null. If that yields null, error throws
          // IllegalStateException and getUser fails instead of returning a user.
          val _converted: Date? = __dateConverter.fromLong(_tmp_1)
          if (_converted == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpCreatedAt = _converted
          }
          val _tmpRoaming: String?
          if (!_stmt.isNull(_cursorIndexOfRoaming)) {
            _tmpRoaming = _stmt.getText(_cursorIndexOfRoaming)
          } else {
            _tmpRoaming = null
          }
          val _tmpIsAbleToSendWhatsApp: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_cursorIndexOfIsAbleToSendWhatsApp).toInt()
          // Any non-zero integer counts as true: 2 reads as true and 0 as false.
          _tmpIsAbleToSendWhatsApp = _tmp_2 != 0
          val _tmpWrapUpTime: Int
          _tmpWrapUpTime = _stmt.getLong(_cursorIndexOfWrapUpTime).toInt()
          _result = CacheUser(_tmpId, _tmpCompanyId, _tmpCompanyName, _tmpState, _tmpDefaultPrefix,
              _tmpEmail, _tmpFirstName, _tmpLastName, _tmpPictureUrl, _tmpDefaultLineId,
              _tmpExtension, _tmpCurrentRingtone, _tmpLanguage, _tmpCreatedAt, _tmpRoaming,
              _tmpIsAbleToSendWhatsApp, _tmpWrapUpTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // Runs read-only and outside a transaction, unlike the three writes.
    return performSuspending(__db, true, false, _action)
  }

  public companion object {
    /**
     * Empty because this class creates both converters itself as fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
