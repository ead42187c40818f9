/*
 * Implements LocalContactDao over the local_contacts table. insertAll writes CacheLocalContact
 * rows through one shared insert adapter, the read methods turn result rows back into
 * CacheLocalContact objects, and deleteAll empties the table. Every operation runs inside
 * performSuspending on the given RoomDatabase, with writes run in a transaction and reads marked
 * read-only. Two type converters, fetched lazily from the database on first use, turn phoneNumbers
 * and emails into column text and back. Fixed column lists are read by position, SELECT * queries
 * find columns by name, and searchByQuery's caller-built query goes through readEntity, which
 * tolerates missing columns.
 */
package com.garrotia.service.db.dao

import androidx.room.RoomDatabase
import com.garrotia.service.db.converter.EmailConverter
import com.garrotia.service.db.converter.ListStringConverter
import kotlin.reflect.KClass
import unnamed.CacheContactEmail
import androidx.room.RoomSQLiteQuery
import androidx.room.EntityInsertAdapter
import com.garrotia.service.db.model.CacheLocalContact
import unnamed.LocalContactDao
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

@Suppress("ClassName", "RedundantSuppression")
class LocalContactDao_Impl(
  __db: RoomDatabase,
) : LocalContactDao {
  /**
   * Database handle used by every performSuspending call below; the lazy converter fields fetch
   * their instances from the same database.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call. It pairs the INSERT OR REPLACE
   * statement with the rule that binds each CacheLocalContact property to its placeholder.
   */
  private val __insertionAdapterOfLocalContact: EntityInsertAdapter<CacheLocalContact>

  /**
   * Fetched on first access, not at construction. checkNotNull throws IllegalStateException if the
   * database holds no ListStringConverter, so that failure surfaces at the first insert or first
   * row read, because both always touch phoneNumbers.
   */
  private val listStringConverter: Lazy<ListStringConverter> = lazy {
    checkNotNull(__db.getTypeConverter(ListStringConverter::class))
  }

  /**
   * Same lazy lookup and checkNotNull failure as listStringConverter, but for the emails column.
   */
  private val emailConverter: Lazy<EmailConverter> = lazy {
    checkNotNull(__db.getTypeConverter(EmailConverter::class))
  }

  /**
   * Assigns the handle before building the adapter. The adapter's bind reads the lazy converters
   * only when an insert runs, so constructing this class looks up no converter.
   */
  init {
    this.__db = __db
    __insertionAdapterOfLocalContact = object : EntityInsertAdapter<CacheLocalContact>() {
  // Has eleven placeholders in column order, matched by bind indices 1 to 11. nullif(?, 0) stores
  // NULL instead of 0 when an entity has id 0; any other id is written as given. OR REPLACE means
  // a row that clashes on a unique constraint is deleted and replaced, so the insert does not
  // fail.
  public override fun createQuery(): String = "INSERT OR REPLACE INTO `local_contacts` (`id`,`contactId`,`contactUri`,`companyName`,`givenName`,`middleName`,`familyName`,`displayName`,`pictureUri`,`phoneNumbers`,`emails`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

  // Binds by 1-based position, and the order must keep matching createQuery's column list.
  // contactId and contactUri are bound directly. Each nullable name or URI field binds NULL when
  // absent and text otherwise.
  public override fun bind(statement: SQLiteStatement, entity: CacheLocalContact) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.contactId)
    statement.bindText(3, entity.contactUri)
    val _tmpCompanyName: String? = entity.companyName
    if (_tmpCompanyName == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpCompanyName)
    }
    val _tmpGivenName: String? = entity.givenName
    if (_tmpGivenName == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpGivenName)
    }
    val _tmpMiddleName: String? = entity.middleName
    if (_tmpMiddleName == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpMiddleName)
    }
    val _tmpFamilyName: String? = entity.familyName
    if (_tmpFamilyName == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpFamilyName)
    }
    val _tmpDisplayName: String? = entity.displayName
    if (_tmpDisplayName == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpDisplayName)
    }
    val _tmpPictureUri: String? = entity.pictureUri
    if (_tmpPictureUri == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpPictureUri)
    }
    // listToJson returns a non-null String, so phoneNumbers is always stored as text and this
    // adapter never writes NULL there.
    val _tmp: String = listStringConverter.value.listToJson(entity.phoneNumbers)
    statement.bindText(10, _tmp)
    val _tmp_1: List<CacheContactEmail>? = entity.emails
    // The possibly null email list goes to the converter as is, and the converter chooses the
    // stored form. Only a null result from toData is bound as NULL.
    val _tmp_2: String? = emailConverter.value.toData(_tmp_1)
    if (_tmp_2 == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmp_2)
    }
  }
}
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction (inTransaction true), so the whole
   * list is inserted as one unit. If any single insert throws, the transaction is not committed
   * and no row from this call is kept.
   */
  override suspend fun insertAll(localContacts: List<CacheLocalContact>) = performSuspending(__db,
      false, true) { _connection ->
    __insertionAdapterOfLocalContact.insert(_connection, localContacts)
  }

  /**
   * Returns a single row, or null when the table is empty. With no ORDER BY, the contact returned
   * is whichever row SQLite yields first.
   */
  override suspend fun any(): CacheLocalContact? {
    // Lists and aliases the columns explicitly, which fixes their positions at 0 to 10. The
    // hard-coded indices below depend on this exact order.
    val _sql: String = "SELECT `local_contacts`.`id` AS `id`, `local_contacts`.`contactId` AS `contactId`, `local_contacts`.`contactUri` AS `contactUri`, `local_contacts`.`companyName` AS `companyName`, `local_contacts`.`givenName` AS `givenName`, `local_contacts`.`middleName` AS `middleName`, `local_contacts`.`familyName` AS `familyName`, `local_contacts`.`displayName` AS `displayName`, `local_contacts`.`pictureUri` AS `pictureUri`, `local_contacts`.`phoneNumbers` AS `phoneNumbers`, `local_contacts`.`emails` AS `emails` FROM local_contacts LIMIT 1"
    // Runs read-only and outside a transaction; the block's return value becomes the method's
    // result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfId: Int = 0
        val _cursorIndexOfContactId: Int = 1
        val _cursorIndexOfContactUri: Int = 2
        val _cursorIndexOfCompanyName: Int = 3
        val _cursorIndexOfGivenName: Int = 4
        val _cursorIndexOfMiddleName: Int = 5
        val _cursorIndexOfFamilyName: Int = 6
        val _cursorIndexOfDisplayName: Int = 7
        val _cursorIndexOfPictureUri: Int = 8
        val _cursorIndexOfPhoneNumbers: Int = 9
        val _cursorIndexOfEmails: Int = 10
        val _result: CacheLocalContact?
        if (_stmt.step()) {
          val _tmpId: Int
          // The column is read as a 64-bit value and narrowed with toInt, which keeps only the low
          // 32 bits. For example, 4294967297 would read back as 1. Every reader below narrows the
          // same way.
          _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpContactId: String
          // contactId and contactUri are read without a null check, so these columns are treated
          // as always holding text.
          _tmpContactId = _stmt.getText(_cursorIndexOfContactId)
          val _tmpContactUri: String
          _tmpContactUri = _stmt.getText(_cursorIndexOfContactUri)
          val _tmpCompanyName: String?
          if (_stmt.isNull(_cursorIndexOfCompanyName)) {
            _tmpCompanyName = null
          } else {
            _tmpCompanyName = _stmt.getText(_cursorIndexOfCompanyName)
          }
          val _tmpGivenName: String?
          if (_stmt.isNull(_cursorIndexOfGivenName)) {
            _tmpGivenName = null
          } else {
            _tmpGivenName = _stmt.getText(_cursorIndexOfGivenName)
          }
          val _tmpMiddleName: String?
          if (_stmt.isNull(_cursorIndexOfMiddleName)) {
            _tmpMiddleName = null
          } else {
            _tmpMiddleName = _stmt.getText(_cursorIndexOfMiddleName)
          }
          val _tmpFamilyName: String?
          if (_stmt.isNull(_cursorIndexOfFamilyName)) {
            _tmpFamilyName = null
          } else {
            _tmpFamilyName = _stmt.getText(_cursorIndexOfFamilyName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName)
          }
          val _tmpPictureUri: String?
          if (_stmt.isNull(_cursorIndexOfPictureUri)) {
            _tmpPictureUri = null
          } else {
            _tmpPictureUri = _stmt.getText(_cursorIndexOfPictureUri)
          }
          val _tmpPhoneNumbers: List<String>
          val _tmp: String
          // Unlike the nullable text columns, phoneNumbers has no null check and always passes
          // through jsonToList.
          _tmp = _stmt.getText(_cursorIndexOfPhoneNumbers)
          _tmpPhoneNumbers = listStringConverter.value.jsonToList(_tmp)
          val _tmpEmails: List<CacheContactEmail>?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfEmails)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfEmails)
          }
          _tmpEmails = emailConverter.value.fromData(_tmp_1)
          // Arguments are positional and must follow the CacheLocalContact constructor's parameter
          // order.
          _result = CacheLocalContact(_tmpId,_tmpContactId,_tmpContactUri,_tmpCompanyName,_tmpGivenName,_tmpMiddleName,_tmpFamilyName,_tmpDisplayName,_tmpPictureUri,_tmpPhoneNumbers,_tmpEmails)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first row whose contactId matches the given Int, which is bound as an integer.
   * Returns null when no row matches.
   */
  override suspend fun getLocalContactBy(id: Int): CacheLocalContact? {
    val _sql: String = "SELECT * FROM local_contacts WHERE local_contacts.contactId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // SELECT * gives no fixed column order, so each position is found by name before stepping.
        // getColumnIndexOrThrow fails at once if a column is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contactId")
        val _columnIndexOfContactUri: Int = getColumnIndexOrThrow(_stmt, "contactUri")
        val _columnIndexOfCompanyName: Int = getColumnIndexOrThrow(_stmt, "companyName")
        val _columnIndexOfGivenName: Int = getColumnIndexOrThrow(_stmt, "givenName")
        val _columnIndexOfMiddleName: Int = getColumnIndexOrThrow(_stmt, "middleName")
        val _columnIndexOfFamilyName: Int = getColumnIndexOrThrow(_stmt, "familyName")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfPictureUri: Int = getColumnIndexOrThrow(_stmt, "pictureUri")
        val _columnIndexOfPhoneNumbers: Int = getColumnIndexOrThrow(_stmt, "phoneNumbers")
        val _columnIndexOfEmails: Int = getColumnIndexOrThrow(_stmt, "emails")
        val _result: CacheLocalContact?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfContactId)
          val _tmpContactUri: String
          _tmpContactUri = _stmt.getText(_columnIndexOfContactUri)
          val _tmpCompanyName: String?
          if (_stmt.isNull(_columnIndexOfCompanyName)) {
            _tmpCompanyName = null
          } else {
            _tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName)
          }
          val _tmpGivenName: String?
          if (_stmt.isNull(_columnIndexOfGivenName)) {
            _tmpGivenName = null
          } else {
            _tmpGivenName = _stmt.getText(_columnIndexOfGivenName)
          }
          val _tmpMiddleName: String?
          if (_stmt.isNull(_columnIndexOfMiddleName)) {
            _tmpMiddleName = null
          } else {
            _tmpMiddleName = _stmt.getText(_columnIndexOfMiddleName)
          }
          val _tmpFamilyName: String?
          if (_stmt.isNull(_columnIndexOfFamilyName)) {
            _tmpFamilyName = null
          } else {
            _tmpFamilyName = _stmt.getText(_columnIndexOfFamilyName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpPictureUri: String?
          if (_stmt.isNull(_columnIndexOfPictureUri)) {
            _tmpPictureUri = null
          } else {
            _tmpPictureUri = _stmt.getText(_columnIndexOfPictureUri)
          }
          val _tmpPhoneNumbers: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfPhoneNumbers)
          _tmpPhoneNumbers = listStringConverter.value.jsonToList(_tmp)
          val _tmpEmails: List<CacheContactEmail>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEmails)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEmails)
          }
          _tmpEmails = emailConverter.value.fromData(_tmp_1)
          _result = CacheLocalContact(_tmpId,_tmpContactId,_tmpContactUri,_tmpCompanyName,_tmpGivenName,_tmpMiddleName,_tmpFamilyName,_tmpDisplayName,_tmpPictureUri,_tmpPhoneNumbers,_tmpEmails)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads the whole table into memory in one pass. An empty table gives an empty list, never null.
   */
  override suspend fun getAll(): List<CacheLocalContact> {
    val _sql: String = "SELECT `local_contacts`.`id` AS `id`, `local_contacts`.`contactId` AS `contactId`, `local_contacts`.`contactUri` AS `contactUri`, `local_contacts`.`companyName` AS `companyName`, `local_contacts`.`givenName` AS `givenName`, `local_contacts`.`middleName` AS `middleName`, `local_contacts`.`familyName` AS `familyName`, `local_contacts`.`displayName` AS `displayName`, `local_contacts`.`pictureUri` AS `pictureUri`, `local_contacts`.`phoneNumbers` AS `phoneNumbers`, `local_contacts`.`emails` AS `emails` FROM local_contacts"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfId: Int = 0
        val _cursorIndexOfContactId: Int = 1
        val _cursorIndexOfContactUri: Int = 2
        val _cursorIndexOfCompanyName: Int = 3
        val _cursorIndexOfGivenName: Int = 4
        val _cursorIndexOfMiddleName: Int = 5
        val _cursorIndexOfFamilyName: Int = 6
        val _cursorIndexOfDisplayName: Int = 7
        val _cursorIndexOfPictureUri: Int = 8
        val _cursorIndexOfPhoneNumbers: Int = 9
        val _cursorIndexOfEmails: Int = 10
        val _result: MutableList<CacheLocalContact> = mutableListOf()
        // Builds one CacheLocalContact per row and appends it in the order SQLite returns the
        // rows.
        while (_stmt.step()) {
          val _item: CacheLocalContact
          val _tmpId: Int
          _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_cursorIndexOfContactId)
          val _tmpContactUri: String
          _tmpContactUri = _stmt.getText(_cursorIndexOfContactUri)
          val _tmpCompanyName: String?
          if (_stmt.isNull(_cursorIndexOfCompanyName)) {
            _tmpCompanyName = null
          } else {
            _tmpCompanyName = _stmt.getText(_cursorIndexOfCompanyName)
          }
          val _tmpGivenName: String?
          if (_stmt.isNull(_cursorIndexOfGivenName)) {
            _tmpGivenName = null
          } else {
            _tmpGivenName = _stmt.getText(_cursorIndexOfGivenName)
          }
          val _tmpMiddleName: String?
          if (_stmt.isNull(_cursorIndexOfMiddleName)) {
            _tmpMiddleName = null
          } else {
            _tmpMiddleName = _stmt.getText(_cursorIndexOfMiddleName)
          }
          val _tmpFamilyName: String?
          if (_stmt.isNull(_cursorIndexOfFamilyName)) {
            _tmpFamilyName = null
          } else {
            _tmpFamilyName = _stmt.getText(_cursorIndexOfFamilyName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName)
          }
          val _tmpPictureUri: String?
          if (_stmt.isNull(_cursorIndexOfPictureUri)) {
            _tmpPictureUri = null
          } else {
            _tmpPictureUri = _stmt.getText(_cursorIndexOfPictureUri)
          }
          val _tmpPhoneNumbers: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_cursorIndexOfPhoneNumbers)
          _tmpPhoneNumbers = listStringConverter.value.jsonToList(_tmp)
          val _tmpEmails: List<CacheContactEmail>?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfEmails)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfEmails)
          }
          _tmpEmails = emailConverter.value.fromData(_tmp_1)
          _item = CacheLocalContact(_tmpId,_tmpContactId,_tmpContactUri,_tmpCompanyName,_tmpGivenName,_tmpMiddleName,_tmpFamilyName,_tmpDisplayName,_tmpPictureUri,_tmpPhoneNumbers,_tmpEmails)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns at most limit rows after skipping offset rows. For limit 20 and offset 40, that is the
   * 41st through 60th rows. With no ORDER BY, the rows on each page follow SQLite's scan order.
   * SQLite treats a negative LIMIT as no limit.
   */
  override suspend fun getAllPaginated(limit: Int, offset: Int): List<CacheLocalContact> {
    val _sql: String = "SELECT * FROM local_contacts LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder 1 is LIMIT and placeholder 2 is OFFSET, matching the order they appear in
        // the SQL.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contactId")
        val _columnIndexOfContactUri: Int = getColumnIndexOrThrow(_stmt, "contactUri")
        val _columnIndexOfCompanyName: Int = getColumnIndexOrThrow(_stmt, "companyName")
        val _columnIndexOfGivenName: Int = getColumnIndexOrThrow(_stmt, "givenName")
        val _columnIndexOfMiddleName: Int = getColumnIndexOrThrow(_stmt, "middleName")
        val _columnIndexOfFamilyName: Int = getColumnIndexOrThrow(_stmt, "familyName")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfPictureUri: Int = getColumnIndexOrThrow(_stmt, "pictureUri")
        val _columnIndexOfPhoneNumbers: Int = getColumnIndexOrThrow(_stmt, "phoneNumbers")
        val _columnIndexOfEmails: Int = getColumnIndexOrThrow(_stmt, "emails")
        val _result: MutableList<CacheLocalContact> = mutableListOf()
        while (_stmt.step()) {
          val _item: CacheLocalContact
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfContactId)
          val _tmpContactUri: String
          _tmpContactUri = _stmt.getText(_columnIndexOfContactUri)
          val _tmpCompanyName: String?
          if (_stmt.isNull(_columnIndexOfCompanyName)) {
            _tmpCompanyName = null
          } else {
            _tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName)
          }
          val _tmpGivenName: String?
          if (_stmt.isNull(_columnIndexOfGivenName)) {
            _tmpGivenName = null
          } else {
            _tmpGivenName = _stmt.getText(_columnIndexOfGivenName)
          }
          val _tmpMiddleName: String?
          if (_stmt.isNull(_columnIndexOfMiddleName)) {
            _tmpMiddleName = null
          } else {
            _tmpMiddleName = _stmt.getText(_columnIndexOfMiddleName)
          }
          val _tmpFamilyName: String?
          if (_stmt.isNull(_columnIndexOfFamilyName)) {
            _tmpFamilyName = null
          } else {
            _tmpFamilyName = _stmt.getText(_columnIndexOfFamilyName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpPictureUri: String?
          if (_stmt.isNull(_columnIndexOfPictureUri)) {
            _tmpPictureUri = null
          } else {
            _tmpPictureUri = _stmt.getText(_columnIndexOfPictureUri)
          }
          val _tmpPhoneNumbers: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfPhoneNumbers)
          _tmpPhoneNumbers = listStringConverter.value.jsonToList(_tmp)
          val _tmpEmails: List<CacheContactEmail>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEmails)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEmails)
          }
          _tmpEmails = emailConverter.value.fromData(_tmp_1)
          _item = CacheLocalContact(_tmpId,_tmpContactId,_tmpContactUri,_tmpCompanyName,_tmpGivenName,_tmpMiddleName,_tmpFamilyName,_tmpDisplayName,_tmpPictureUri,_tmpPhoneNumbers,_tmpEmails)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in a write transaction. An empty table is not an error.
   */
  override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM local_contacts"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE. It produces no rows, so its return value is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-built query whose SQL and arguments come from the SupportSQLiteQuery. The query
   * may select any subset of columns, which is why rows go through readEntity instead of fixed
   * positions.
   */
  override suspend fun searchByQuery(query: SupportSQLiteQuery): List<CacheLocalContact> {
    // Copies the query's SQL and argument bindings before the suspending call; the statement is
    // prepared from this copy.
    val _adHocQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _adHocQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the caller's argument bindings to the newly prepared statement; this must happen
        // before the first step().
        _adHocQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<CacheLocalContact> = mutableListOf()
        while (_stmt.step()) {
          val _item: CacheLocalContact
          // readEntity looks up every column position again for each row.
          _item = this@LocalContactDao_Impl.readEntity(_stmt)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches query against the five name columns and phoneQuery against the stored phoneNumbers
   * text; a row is returned if any one comparison matches. No wildcards are added here, so callers
   * must supply % for partial matches: '%ann%' matches a givenName of 'Joanna'. SQLite LIKE
   * ignores case for ASCII letters by default.
   */
  override suspend fun searchLocalContact(query: String, phoneQuery: String): List<CacheLocalContact> {
    // trimMargin removes each line's indentation up to the '|' and drops the blank first and last
    // lines, so the layout does not change the SQL.
    val _sql: String = """
        |
        |        SELECT * FROM local_contacts
        |        WHERE local_contacts.givenName LIKE ?
        |        OR local_contacts.displayName LIKE ?
        |        OR local_contacts.familyName LIKE ?
        |        OR local_contacts.middleName LIKE ?
        |        OR local_contacts.companyName LIKE ?
        |        OR local_contacts.phoneNumbers LIKE ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders 1 to 5 take the same query string, one per name column, and placeholder 6
        // takes phoneQuery. The order must follow the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        _argIndex = 4
        _stmt.bindText(_argIndex, query)
        _argIndex = 5
        _stmt.bindText(_argIndex, query)
        _argIndex = 6
        _stmt.bindText(_argIndex, phoneQuery)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contactId")
        val _columnIndexOfContactUri: Int = getColumnIndexOrThrow(_stmt, "contactUri")
        val _columnIndexOfCompanyName: Int = getColumnIndexOrThrow(_stmt, "companyName")
        val _columnIndexOfGivenName: Int = getColumnIndexOrThrow(_stmt, "givenName")
        val _columnIndexOfMiddleName: Int = getColumnIndexOrThrow(_stmt, "middleName")
        val _columnIndexOfFamilyName: Int = getColumnIndexOrThrow(_stmt, "familyName")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfPictureUri: Int = getColumnIndexOrThrow(_stmt, "pictureUri")
        val _columnIndexOfPhoneNumbers: Int = getColumnIndexOrThrow(_stmt, "phoneNumbers")
        val _columnIndexOfEmails: Int = getColumnIndexOrThrow(_stmt, "emails")
        val _result: MutableList<CacheLocalContact> = mutableListOf()
        while (_stmt.step()) {
          val _item: CacheLocalContact
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfContactId)
          val _tmpContactUri: String
          _tmpContactUri = _stmt.getText(_columnIndexOfContactUri)
          val _tmpCompanyName: String?
          if (_stmt.isNull(_columnIndexOfCompanyName)) {
            _tmpCompanyName = null
          } else {
            _tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName)
          }
          val _tmpGivenName: String?
          if (_stmt.isNull(_columnIndexOfGivenName)) {
            _tmpGivenName = null
          } else {
            _tmpGivenName = _stmt.getText(_columnIndexOfGivenName)
          }
          val _tmpMiddleName: String?
          if (_stmt.isNull(_columnIndexOfMiddleName)) {
            _tmpMiddleName = null
          } else {
            _tmpMiddleName = _stmt.getText(_columnIndexOfMiddleName)
          }
          val _tmpFamilyName: String?
          if (_stmt.isNull(_columnIndexOfFamilyName)) {
            _tmpFamilyName = null
          } else {
            _tmpFamilyName = _stmt.getText(_columnIndexOfFamilyName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpPictureUri: String?
          if (_stmt.isNull(_columnIndexOfPictureUri)) {
            _tmpPictureUri = null
          } else {
            _tmpPictureUri = _stmt.getText(_columnIndexOfPictureUri)
          }
          val _tmpPhoneNumbers: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfPhoneNumbers)
          _tmpPhoneNumbers = listStringConverter.value.jsonToList(_tmp)
          val _tmpEmails: List<CacheContactEmail>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEmails)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEmails)
          }
          _tmpEmails = emailConverter.value.fromData(_tmp_1)
          _item = CacheLocalContact(_tmpId,_tmpContactId,_tmpContactUri,_tmpCompanyName,_tmpGivenName,_tmpMiddleName,_tmpFamilyName,_tmpDisplayName,_tmpPictureUri,_tmpPhoneNumbers,_tmpEmails)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Reads the current row by column name; absent nullable columns map to null (id to 0).
  private fun readEntity(statement: SQLiteStatement): CacheLocalContact {
    // getColumnIndex returns -1 for an absent column instead of throwing, and each field below
    // branches on that value.
    val _cursorIndexOfId: Int = getColumnIndex(statement, "id")
    val _cursorIndexOfContactId: Int = getColumnIndex(statement, "contactId")
    val _cursorIndexOfContactUri: Int = getColumnIndex(statement, "contactUri")
    val _cursorIndexOfCompanyName: Int = getColumnIndex(statement, "companyName")
    val _cursorIndexOfGivenName: Int = getColumnIndex(statement, "givenName")
    val _cursorIndexOfMiddleName: Int = getColumnIndex(statement, "middleName")
    val _cursorIndexOfFamilyName: Int = getColumnIndex(statement, "familyName")
    val _cursorIndexOfDisplayName: Int = getColumnIndex(statement, "displayName")
    val _cursorIndexOfPictureUri: Int = getColumnIndex(statement, "pictureUri")
    val _cursorIndexOfPhoneNumbers: Int = getColumnIndex(statement, "phoneNumbers")
    val _cursorIndexOfEmails: Int = getColumnIndex(statement, "emails")
    val _tmpId: Int
    if (_cursorIndexOfId == -1) {
      _tmpId = 0
    } else {
      _tmpId = statement.getLong(_cursorIndexOfId).toInt()
    }
    val _tmpContactId: String
    if (_cursorIndexOfContactId == -1) {
      // contactId is required. If the query did not select it, error throws IllegalStateException.
      // Despite the message's wording, this fires when the column is absent, not when its value is
      // NULL.
      error("Missing value for a NON-NULL column 'contactId', found NULL value instead.")
    } else {
      _tmpContactId = statement.getText(_cursorIndexOfContactId)
    }
    val _tmpContactUri: String
    if (_cursorIndexOfContactUri == -1) {
      // Required in the same way as contactId.
      error("Missing value for a NON-NULL column 'contactUri', found NULL value instead.")
    } else {
      _tmpContactUri = statement.getText(_cursorIndexOfContactUri)
    }
    val _tmpCompanyName: String?
    if (_cursorIndexOfCompanyName == -1) {
      _tmpCompanyName = null
    } else {
      // Columns that are present still get a per-row NULL check, so both an absent column and SQL
      // NULL end up as null.
      if (statement.isNull(_cursorIndexOfCompanyName)) {
        _tmpCompanyName = null
      } else {
        _tmpCompanyName = statement.getText(_cursorIndexOfCompanyName)
      }
    }
    val _tmpGivenName: String?
    if (_cursorIndexOfGivenName == -1) {
      _tmpGivenName = null
    } else {
      if (statement.isNull(_cursorIndexOfGivenName)) {
        _tmpGivenName = null
      } else {
        _tmpGivenName = statement.getText(_cursorIndexOfGivenName)
      }
    }
    val _tmpMiddleName: String?
    if (_cursorIndexOfMiddleName == -1) {
      _tmpMiddleName = null
    } else {
      if (statement.isNull(_cursorIndexOfMiddleName)) {
        _tmpMiddleName = null
      } else {
        _tmpMiddleName = statement.getText(_cursorIndexOfMiddleName)
      }
    }
    val _tmpFamilyName: String?
    if (_cursorIndexOfFamilyName == -1) {
      _tmpFamilyName = null
    } else {
      if (statement.isNull(_cursorIndexOfFamilyName)) {
        _tmpFamilyName = null
      } else {
        _tmpFamilyName = statement.getText(_cursorIndexOfFamilyName)
      }
    }
    val _tmpDisplayName: String?
    if (_cursorIndexOfDisplayName == -1) {
      _tmpDisplayName = null
    } else {
      if (statement.isNull(_cursorIndexOfDisplayName)) {
        _tmpDisplayName = null
      } else {
        _tmpDisplayName = statement.getText(_cursorIndexOfDisplayName)
      }
    }
    val _tmpPictureUri: String?
    if (_cursorIndexOfPictureUri == -1) {
      _tmpPictureUri = null
    } else {
      if (statement.isNull(_cursorIndexOfPictureUri)) {
        _tmpPictureUri = null
      } else {
        _tmpPictureUri = statement.getText(_cursorIndexOfPictureUri)
      }
    }
    val _tmpPhoneNumbers: List<String>
    if (_cursorIndexOfPhoneNumbers == -1) {
      // Required like contactId. When present, its text is read without a NULL check and
      // converted.
      error("Missing value for a NON-NULL column 'phoneNumbers', found NULL value instead.")
    } else {
      val _tmp: String
      _tmp = statement.getText(_cursorIndexOfPhoneNumbers)
      _tmpPhoneNumbers = listStringConverter.value.jsonToList(_tmp)
    }
    val _tmpEmails: List<CacheContactEmail>?
    if (_cursorIndexOfEmails == -1) {
      // With no emails column, the converter is skipped and the field is null. When the column
      // exists, even a NULL value goes through fromData.
      _tmpEmails = null
    } else {
      val _tmp_1: String?
      if (statement.isNull(_cursorIndexOfEmails)) {
        _tmp_1 = null
      } else {
        _tmp_1 = statement.getText(_cursorIndexOfEmails)
      }
      _tmpEmails = emailConverter.value.fromData(_tmp_1)
    }
    // By this point all three required columns have been found, because a missing one has already
    // thrown.
    return CacheLocalContact(
        _tmpId,
        _tmpContactId,
        _tmpContactUri,
        _tmpCompanyName,
        _tmpGivenName,
        _tmpMiddleName,
        _tmpFamilyName,
        _tmpDisplayName,
        _tmpPictureUri,
        _tmpPhoneNumbers,
        _tmpEmails,
    )
  }

  public companion object {
    /**
     * Names the two converter classes this DAO fetches through getTypeConverter. Both must be
     * available from the database, or the lazy fields fail their checkNotNull on first use.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf<KClass<*>>(
    ListStringConverter::class, 
    EmailConverter::class, 
)
  }
}
