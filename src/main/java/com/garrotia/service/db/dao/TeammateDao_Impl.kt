/*
 * Stores and reads CacheTeammate rows in the teammates table of a Room database. Every public
 * operation runs its SQL inside performSuspending. Writes pass (false, true), marking them as
 * writes run in a transaction, while reads pass (true, false). Emails are kept as one text column
 * produced and parsed by an EmailConverter taken lazily from the database. Availability is kept as
 * the enum constant's name through a pair of private mapping functions that must stay in step. The
 * companion exposes the converter and the parser so row readers such as GetAllTeammatesQuery
 * decode values the same way.
 */
package com.garrotia.service.db.dao

import androidx.room.RoomDatabase
import com.garrotia.entity.contact.Availability
import com.garrotia.service.db.converter.EmailConverter
import kotlin.reflect.KClass
import unnamed.CacheTeammate
import unnamed.CacheContactEmail
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import unnamed.TeammateDao
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class TeammateDao_Impl(
  __db: RoomDatabase,
) : TeammateDao {
  /**
   * Database that every query and insert in this class runs against.
   */
  private val __db: RoomDatabase

  /**
   * Resolved on first use, not at construction; checkNotNull throws IllegalStateException if the
   * database has no EmailConverter, which getRequiredConverters declares as needed.
   */
  private val __emailConverter: Lazy<EmailConverter>

  private val __insertAdapterOfCacheTeammate: EntityInsertAdapter<CacheTeammate>
  init {
    this.__db = __db
    __emailConverter = lazy {
      checkNotNull(__db.getTypeConverter<EmailConverter>(EmailConverter::class))
    }
    // Shared by insert and insertAll; bind index n fills the nth column named in the INSERT
    // statement.
    this.__insertAdapterOfCacheTeammate = object : EntityInsertAdapter<CacheTeammate>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `teammates` (`teammateId`,`companyName`,`firstName`,`lastName`,`fullName`,`picture`,`emails`,`extensionDigit`,`availability`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based, so teammateId goes to 1 and availability to 9; reordering the
      // columns in createQuery requires reordering these binds.
      public override fun bind(statement: SQLiteStatement, entity: CacheTeammate) {
        statement.bindText(1, entity.teammateId)
        statement.bindText(2, entity.companyName)
        statement.bindText(3, entity.firstName)
        statement.bindText(4, entity.lastName)
        statement.bindText(5, entity.fullName)
        statement.bindText(6, entity.picture)
        // The converter may return null, for example for a null list, and that is stored as SQL
        // NULL.
        val _tmp: String? = __emailConverter.value.toData(entity.emails)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
        val _tmpExtensionDigit: String? = entity.extensionDigit
        if (_tmpExtensionDigit == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpExtensionDigit)
        }
        // Stored as the constant's name, e.g. IN_CALL becomes "IN_CALL", which
        // __Availability_stringToEnum reads back.
        statement.bindText(9, __Availability_enumToString(entity.availability))
      }
    }
  }

  /**
   * Removes every row in one write transaction; an empty table is left unchanged without error.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM teammates"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Because of INSERT OR REPLACE, a row that conflicts with an existing one replaces it instead of
   * failing.
   */
  public override suspend fun insert(teammate: CacheTeammate): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheTeammate.insert(_connection, teammate)
  }

  /**
   * All rows are written within one transaction; if two entries in the list conflict, the later
   * one replaces the earlier; an empty list writes nothing.
   */
  public override suspend fun insertAll(teammates: List<CacheTeammate>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCacheTeammate.insert(_connection, teammates)
  }

  /**
   * An id with no matching row deletes nothing and does not throw.
   */
  public override suspend fun delete(id: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM teammates WHERE teammates.teammateId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Columns are aliased in a fixed order and then read by position; rows whose teammateId is NULL
   * are filtered out by the WHERE clause.
   */
  public override suspend fun getAllTeammate(): List<CacheTeammate> = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String =
        "SELECT `teammates`.`teammateId` AS `teammateId`, `teammates`.`companyName` AS `companyName`, `teammates`.`firstName` AS `firstName`, `teammates`.`lastName` AS `lastName`, `teammates`.`fullName` AS `fullName`, `teammates`.`picture` AS `picture`, `teammates`.`emails` AS `emails`, `teammates`.`extensionDigit` AS `extensionDigit`, `teammates`.`availability` AS `availability` FROM teammates WHERE teammateId NOT NULL"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: MutableList<CacheTeammate> = mutableListOf()
      while (_stmt.step()) {
        val _item: CacheTeammate
        val _tmpTeammateId: String
        _tmpTeammateId = _stmt.getText(0)
        val _tmpCompanyName: String?
        _tmpCompanyName = _stmt.getText(1)
        val _tmpFirstName: String?
        _tmpFirstName = _stmt.getText(2)
        val _tmpLastName: String?
        _tmpLastName = _stmt.getText(3)
        val _tmpFullName: String?
        _tmpFullName = _stmt.getText(4)
        val _tmpPicture: String?
        _tmpPicture = _stmt.getText(5)
        val _tmpEmails: List<CacheContactEmail>?
        val _tmp: String?
        if (_stmt.isNull(6)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(6)
        }
        // Gets null when the emails column is NULL, mirroring how bind stores a null conversion.
        _tmpEmails = __emailConverter.value.fromData(_tmp)
        val _tmpExtensionDigit: String?
        if (_stmt.isNull(7)) {
          _tmpExtensionDigit = null
        } else {
          _tmpExtensionDigit = _stmt.getText(7)
        }
        val _tmpAvailability: Availability
        // Throws IllegalArgumentException for an unknown stored name, failing the whole list
        // rather than skipping the row.
        _tmpAvailability = __Availability_stringToEnum(_stmt.getText(8))
        _item =
            CacheTeammate(_tmpTeammateId,_tmpCompanyName,_tmpFirstName,_tmpLastName,_tmpFullName,_tmpPicture,_tmpEmails,_tmpExtensionDigit,_tmpAvailability)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the single matching teammate, or null when no row has that id.
   */
  public override suspend fun getTeammateByTeammateId(id: String): CacheTeammate? = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String =
        "SELECT * FROM teammates WHERE teammates.teammateId = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // SELECT * gives no guaranteed column order, so each index is looked up by name; a missing
      // column throws before any row is read.
      val _columnIndexOfTeammateId: Int = getColumnIndexOrThrow(_stmt, "teammateId")
      val _columnIndexOfCompanyName: Int = getColumnIndexOrThrow(_stmt, "companyName")
      val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
      val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
      val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
      val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
      val _columnIndexOfEmails: Int = getColumnIndexOrThrow(_stmt, "emails")
      val _columnIndexOfExtensionDigit: Int = getColumnIndexOrThrow(_stmt, "extensionDigit")
      val _columnIndexOfAvailability: Int = getColumnIndexOrThrow(_stmt, "availability")
      val _result: CacheTeammate?
      if (_stmt.step()) {
        val _tmpTeammateId: String
        _tmpTeammateId = _stmt.getText(_columnIndexOfTeammateId)
        val _tmpCompanyName: String?
        _tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName)
        val _tmpFirstName: String?
        _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
        val _tmpLastName: String?
        _tmpLastName = _stmt.getText(_columnIndexOfLastName)
        val _tmpFullName: String?
        _tmpFullName = _stmt.getText(_columnIndexOfFullName)
        val _tmpPicture: String?
        _tmpPicture = _stmt.getText(_columnIndexOfPicture)
        val _tmpEmails: List<CacheContactEmail>?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfEmails)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfEmails)
        }
        _tmpEmails = __emailConverter.value.fromData(_tmp)
        val _tmpExtensionDigit: String?
        if (_stmt.isNull(_columnIndexOfExtensionDigit)) {
          _tmpExtensionDigit = null
        } else {
          _tmpExtensionDigit = _stmt.getText(_columnIndexOfExtensionDigit)
        }
        val _tmpAvailability: Availability
        _tmpAvailability = __Availability_stringToEnum(_stmt.getText(_columnIndexOfAvailability))
        _result =
            CacheTeammate(_tmpTeammateId,_tmpCompanyName,_tmpFirstName,_tmpLastName,_tmpFullName,_tmpPicture,_tmpEmails,_tmpExtensionDigit,_tmpAvailability)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Changes only the availability column of the matching row; an unknown id updates nothing.
   */
  public override suspend fun updateAvailability(id: String, availability: Availability): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE teammates SET availability = ? WHERE teammateId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Availability fills the first placeholder and id the second, matching their order in the
      // UPDATE text.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, __Availability_enumToString(availability))
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when covers every Availability constant, so adding a constant without adding its name here
   * is a compile error.
   */
  private fun __Availability_enumToString(_value: Availability): String = when (_value) {
    Availability.AVAILABLE -> "AVAILABLE"
    Availability.DO_NOT_DISTURB -> "DO_NOT_DISTURB"
    Availability.IN_CALL -> "IN_CALL"
    Availability.RINGING -> "RINGING"
    Availability.AFTER_CALL_WORK -> "AFTER_CALL_WORK"
    Availability.OFFLINE -> "OFFLINE"
    Availability.UNKNOWN -> "UNKNOWN"
    Availability.OUT_FOR_LUNCH -> "OUT_FOR_LUNCH"
    Availability.ON_A_BREAK -> "ON_A_BREAK"
    Availability.IN_TRAINING -> "IN_TRAINING"
    Availability.DOING_BACK_OFFICE -> "DOING_BACK_OFFICE"
    Availability.OTHER -> "OTHER"
  }

  /**
   * Exact, case-sensitive inverse of __Availability_enumToString: "IN_CALL" maps to IN_CALL, while
   * "in_call" or any other unlisted text reaches the else branch and throws.
   */
  private fun __Availability_stringToEnum(_value: String): Availability = when (_value) {
    "AVAILABLE" -> Availability.AVAILABLE
    "DO_NOT_DISTURB" -> Availability.DO_NOT_DISTURB
    "IN_CALL" -> Availability.IN_CALL
    "RINGING" -> Availability.RINGING
    "AFTER_CALL_WORK" -> Availability.AFTER_CALL_WORK
    "OFFLINE" -> Availability.OFFLINE
    "UNKNOWN" -> Availability.UNKNOWN
    "OUT_FOR_LUNCH" -> Availability.OUT_FOR_LUNCH
    "ON_A_BREAK" -> Availability.ON_A_BREAK
    "IN_TRAINING" -> Availability.IN_TRAINING
    "DOING_BACK_OFFICE" -> Availability.DOING_BACK_OFFICE
    "OTHER" -> Availability.OTHER
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Lists the type converters this DAO expects the database to provide.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(EmailConverter::class)

    // Gives row readers outside this class access to the private converter.
    internal fun emailConverterOf(impl: TeammateDao_Impl): EmailConverter = impl.__emailConverter.value

    /**
     * Exposes the private string parser with the same behaviour, including the exception on
     * unknown names.
     */
    internal fun availabilityOf(impl: TeammateDao_Impl, _value: String): Availability =
        impl.__Availability_stringToEnum(_value)
  }
}
