/*
 * Stores phone lines in the Room table `lines` and keeps their media types in two child tables,
 * `media_types` and `whats_app_media_types`, which are linked to a line by `lineId`. Writes use
 * upsert adapters, which insert a row and fall back to an update keyed by `id` when the insert
 * conflicts. Each read runs in one transaction and takes three steps: it reads the `lines` rows,
 * collects their ids as keys of a LongSparseArray, and batch-loads the child rows with `IN (...)`
 * queries. It then builds one LineQueryModel per line from the row and the two child lists.
 * setCurrentLine rewrites `isCurrent` across the whole table, and getLine relies on that flag to
 * find the current line.
 */
package com.garrotia.service.db.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import com.garrotia.service.db.converter.ListStringConverter
import java.util.concurrent.Callable
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityUpsertionAdapter
import unnamed.MmsConfiguration
import unnamed.WhatsAppConfiguration
import unnamed.WhatsAppMediaType
import unnamed.IdConverter
import unnamed.CacheLine
import unnamed.LineMediaType
import unnamed.LineQueryModel
import androidx.collection.LongSparseArray
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder

/**
 * Implements LineDao over a single RoomDatabase. Every suspend method hands its work to
 * CoroutinesRoom.execute with the in-transaction flag set, and also opens its own explicit
 * transaction, so each call commits or rolls back as one unit.
 */
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName"])
public class LineDao_Impl(
  __db: RoomDatabase,
) : LineDao {
  /**
   * Every shared statement and adapter created in init is bound to this database, and every query
   * and transaction in the class runs against it.
   */
  private val __db: RoomDatabase

  /**
   * Created here rather than fetched from the database. toDb turns an id into the Long bound to
   * SQL parameters, and fromDb turns the Int read from a cursor back into the id type used by the
   * entities.
   */
  private val __idConverter: IdConverter = IdConverter()

  /**
   * Resolved on first use from the converters registered on the database, which is the list
   * getRequiredConverters reports. If no ListStringConverter instance is registered, the first
   * bind or read of a media type fails with IllegalStateException "Required value was null.".
   */
  private val __listStringConverter: ListStringConverter by lazy {
    __db.getTypeConverter(ListStringConverter::class.java) ?: error("Required value was null.")
  }

  /**
   * A SharedSQLiteStatement compiles its SQL once and hands the same statement out again. Each use
   * must be enclosed in an acquire/release pair so that the next caller can reuse it.
   */
  private val __setCurrentLineStatement: SharedSQLiteStatement

  /**
   * Shared statement that empties the `lines` table. It is used only by deleteAll.
   */
  private val __deleteAllLinesStatement: SharedSQLiteStatement

  /**
   * Shared statement that deletes one `lines` row by id. It is used only by deleteById.
   */
  private val __deleteLineByIdStatement: SharedSQLiteStatement

  /**
   * Inserts each entity and, when the insert hits a unique constraint, runs the paired update on
   * the row with the same `id`. Used by insertWhatsappMediaTypes.
   */
  private val __upsertsAdapterOfWhatsAppMediaType: EntityUpsertionAdapter<WhatsAppMediaType>

  /**
   * Upsert for the `lines` table, used by insertLine. Both of its statements bind 20 placeholders.
   */
  private val __upsertsAdapterOfLine: EntityUpsertionAdapter<CacheLine>

  /**
   * Upsert for the `media_types` table, used by insertMediaTypes. It has the same shape as the
   * WhatsApp adapter but targets a different table.
   */
  private val __upsertsAdapterOfLineMediaType: EntityUpsertionAdapter<LineMediaType>
  init {
    // Assigned before anything else in init, because each statement and adapter below is
    // constructed with this database.
    this.__db = __db
    this.__setCurrentLineStatement = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // One UPDATE touches every row. For example, with rows whose ids are 1, 2 and 3 and an
        // argument of 2, row 2 gets 1 and rows 1 and 3 get 0. An id that matches no row leaves
        // every row at 0, and getLine then returns null.
        val _query: String = "UPDATE lines SET isCurrent = CASE WHEN id = ? THEN 1 ELSE 0 END"
        return _query
      }
    }
    this.__deleteAllLinesStatement = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM lines"
        return _query
      }
    }
    this.__deleteLineByIdStatement = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM lines WHERE id = ?"
    }
    this.__upsertsAdapterOfWhatsAppMediaType = EntityUpsertionAdapter<WhatsAppMediaType>(object :
        EntityInsertionAdapter<WhatsAppMediaType>(__db) {
      // The column order here fixes the bind indexes 1 to 5 in bind below.
      public override fun createQuery(): String =
          "INSERT INTO `whats_app_media_types` (`id`,`lineId`,`mimeType`,`extension`,`maxSize`) VALUES (?,?,?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: WhatsAppMediaType) {
        statement.bindString(1, entity.id)
        // The line id goes through IdConverter.toDb, the same conversion used for `lines`.`id`, so
        // the `IN` lookups in the fetch helpers can match child rows to their parent lines.
        statement.bindLong(2, __idConverter.toDb(entity.lineId))
        statement.bindString(3, entity.mimeType)
        // The extension list is stored as a single JSON text column. The fetch helper reverses
        // this with jsonToList.
        statement.bindString(4, __listStringConverter.listToJson(entity.extension))
        statement.bindLong(5, entity.maxSize.toLong())
      }
      }, object : EntityDeletionOrUpdateAdapter<WhatsAppMediaType>(__db) {
      // Sets every column, including `id`, and matches the row by `id`. Index 6 binds the WHERE
      // value.
      public override fun createQuery(): String =
          "UPDATE `whats_app_media_types` SET `id` = ?,`lineId` = ?,`mimeType` = ?,`extension` = ?,`maxSize` = ? WHERE `id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: WhatsAppMediaType) {
        statement.bindString(1, entity.id)
        statement.bindLong(2, __idConverter.toDb(entity.lineId))
        statement.bindString(3, entity.mimeType)
        statement.bindString(4, __listStringConverter.listToJson(entity.extension))
        statement.bindLong(5, entity.maxSize.toLong())
        // This is the same id as index 1, so an update rewrites a row in place and never moves it
        // to another id.
        statement.bindString(6, entity.id)
      }
      })
    // Upsert pair for `lines`. The insert and the update bind the same 17 columns in the same
    // order, so a column added or renamed in CacheLine must change both statements and all three
    // readers.
    this.__upsertsAdapterOfLine = EntityUpsertionAdapter<CacheLine>(object : EntityInsertionAdapter<CacheLine>(__db)
        {
      // The 20 columns in this list fix the bind indexes used in bind below. The getAll and
      // getLine SELECTs list the same columns in the same order, and their readers use fixed
      // positions 0 to 19.
      public override fun createQuery(): String =
          "INSERT INTO `lines` (`id`,`name`,`phoneNumber`,`displayPhoneNumber`,`countryIso`,`isMandatoryTaggingActivated`,`isInboundRecordingActivated`,`isOutboundRecordingActivated`,`shouldAllowInboundRecordingActions`,`shouldAllowOutboundRecordingActions`,`isActive`,`isIvr`,`isSmsEnabled`,`isMmsEnabled`,`isCurrent`,`totalSizeLimit`,`maxNumberOfFiles`,`uuid`,`whatsapp_totalSizeLimit`,`whatsapp_maxNumberOfFiles`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Each Boolean is written as 1 or 0. The readers turn any nonzero value back into true.
      public override fun bind(statement: SupportSQLiteStatement, entity: CacheLine) {
        statement.bindLong(1, __idConverter.toDb(entity.id))
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.phoneNumber)
        statement.bindString(4, entity.displayPhoneNumber)
        statement.bindString(5, entity.countryIso)
        statement.bindLong(6, if (entity.isMandatoryTaggingActivated) 1L else 0L)
        statement.bindLong(7, if (entity.isInboundRecordingActivated) 1L else 0L)
        statement.bindLong(8, if (entity.isOutboundRecordingActivated) 1L else 0L)
        statement.bindLong(9, if (entity.shouldAllowInboundRecordingActions) 1L else 0L)
        statement.bindLong(10, if (entity.shouldAllowOutboundRecordingActions) 1L else 0L)
        statement.bindLong(11, if (entity.isActive) 1L else 0L)
        statement.bindLong(12, if (entity.isIvr) 1L else 0L)
        statement.bindLong(13, if (entity.isSmsEnabled) 1L else 0L)
        statement.bindLong(14, if (entity.isMmsEnabled) 1L else 0L)
        statement.bindLong(15, if (entity.isCurrent) 1L else 0L)
        // A null configuration is stored as NULL in both of its limit columns, and readers turn
        // that back into null.
        bindLimit(statement, 16, entity.mmsConfiguration?.totalSizeLimit)
        bindLimit(statement, 17, entity.mmsConfiguration?.maxNumberOfFiles)
        // `uuid` sits at index 18, between the MMS and WhatsApp limit pairs, because it follows
        // the column list rather than the entity's grouping. The readers read it from position 17.
        statement.bindString(18, entity.uuid)
        // A null whatsAppConfiguration binds NULL at both 19 and 20, just as a null
        // mmsConfiguration does at 16 and 17.
        bindLimit(statement, 19, entity.whatsAppConfiguration?.totalSizeLimit)
        bindLimit(statement, 20, entity.whatsAppConfiguration?.maxNumberOfFiles)
      }
      }, object : EntityDeletionOrUpdateAdapter<CacheLine>(__db) {
      // Rewrites all 20 columns of the row whose `id` matches the WHERE value.
      public override fun createQuery(): String =
          "UPDATE `lines` SET `id` = ?,`name` = ?,`phoneNumber` = ?,`displayPhoneNumber` = ?,`countryIso` = ?,`isMandatoryTaggingActivated` = ?,`isInboundRecordingActivated` = ?,`isOutboundRecordingActivated` = ?,`shouldAllowInboundRecordingActions` = ?,`shouldAllowOutboundRecordingActions` = ?,`isActive` = ?,`isIvr` = ?,`isSmsEnabled` = ?,`isMmsEnabled` = ?,`isCurrent` = ?,`totalSizeLimit` = ?,`maxNumberOfFiles` = ?,`uuid` = ?,`whatsapp_totalSizeLimit` = ?,`whatsapp_maxNumberOfFiles` = ? WHERE `id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: CacheLine) {
        statement.bindLong(1, __idConverter.toDb(entity.id))
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.phoneNumber)
        statement.bindString(4, entity.displayPhoneNumber)
        statement.bindString(5, entity.countryIso)
        statement.bindLong(6, if (entity.isMandatoryTaggingActivated) 1L else 0L)
        statement.bindLong(7, if (entity.isInboundRecordingActivated) 1L else 0L)
        statement.bindLong(8, if (entity.isOutboundRecordingActivated) 1L else 0L)
        statement.bindLong(9, if (entity.shouldAllowInboundRecordingActions) 1L else 0L)
        statement.bindLong(10, if (entity.shouldAllowOutboundRecordingActions) 1L else 0L)
        statement.bindLong(11, if (entity.isActive) 1L else 0L)
        statement.bindLong(12, if (entity.isIvr) 1L else 0L)
        statement.bindLong(13, if (entity.isSmsEnabled) 1L else 0L)
        statement.bindLong(14, if (entity.isMmsEnabled) 1L else 0L)
        statement.bindLong(15, if (entity.isCurrent) 1L else 0L)
        bindLimit(statement, 16, entity.mmsConfiguration?.totalSizeLimit)
        bindLimit(statement, 17, entity.mmsConfiguration?.maxNumberOfFiles)
        statement.bindString(18, entity.uuid)
        bindLimit(statement, 19, entity.whatsAppConfiguration?.totalSizeLimit)
        bindLimit(statement, 20, entity.whatsAppConfiguration?.maxNumberOfFiles)
        // Index 21 is the WHERE value and uses the same converted id as index 1.
        statement.bindLong(21, __idConverter.toDb(entity.id))
      }
      })
    this.__upsertsAdapterOfLineMediaType = EntityUpsertionAdapter<LineMediaType>(object :
        EntityInsertionAdapter<LineMediaType>(__db) {
      // Same five columns and bind order as the WhatsApp insert, but this one targets
      // `media_types`.
      public override fun createQuery(): String =
          "INSERT INTO `media_types` (`id`,`lineId`,`mimeType`,`extension`,`maxSize`) VALUES (?,?,?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: LineMediaType) {
        statement.bindString(1, entity.id)
        statement.bindLong(2, __idConverter.toDb(entity.lineId))
        statement.bindString(3, entity.mimeType)
        statement.bindString(4, __listStringConverter.listToJson(entity.extension))
        statement.bindLong(5, entity.maxSize.toLong())
      }
      }, object : EntityDeletionOrUpdateAdapter<LineMediaType>(__db) {
      // Same update as the WhatsApp adapter, with index 6 as the id in the WHERE clause.
      public override fun createQuery(): String =
          "UPDATE `media_types` SET `id` = ?,`lineId` = ?,`mimeType` = ?,`extension` = ?,`maxSize` = ? WHERE `id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: LineMediaType) {
        statement.bindString(1, entity.id)
        statement.bindLong(2, __idConverter.toDb(entity.lineId))
        statement.bindString(3, entity.mimeType)
        statement.bindString(4, __listStringConverter.listToJson(entity.extension))
        statement.bindLong(5, entity.maxSize.toLong())
        statement.bindString(6, entity.id)
      }
      })
  }

  /**
   * Marks the line with this id as current and clears the flag on every other line, using the
   * shared single-UPDATE statement.
   */
  public override suspend fun setCurrentLine(id: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // The statement is acquired outside the transaction. The outer finally releases it even
        // when the update throws.
        val _stmt: SupportSQLiteStatement = __setCurrentLineStatement.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, __idConverter.toDb(id))
        try {
          // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
          // rolls the update back. The table is never left with only some of its flags rewritten.
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __setCurrentLineStatement.release(_stmt)
        }
      }
    })
  }

  /**
   * Removes every row of `lines` in one transaction. The statement names only `lines`.
   */
  public override suspend fun deleteAll() {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __deleteAllLinesStatement.acquire()
        try {
          __db.beginTransaction()
          try {
            // Affecting zero rows on an empty table is not an error. The method simply commits.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __deleteAllLinesStatement.release(_stmt)
        }
      }
    })
  }

  /**
   * Upserts a single `lines` row. Media types are not written here and need insertMediaTypes or
   * insertWhatsappMediaTypes.
   */
  public override suspend fun insertLine(line: CacheLine) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // The transaction makes the insert-or-update pair inside upsert atomic.
        __db.beginTransaction()
        try {
          __upsertsAdapterOfLine.upsert(line)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Upserts the whole list in one transaction, so a failure on any element rolls back the entire
   * list. An empty list runs no statement.
   */
  public override suspend fun insertMediaTypes(mediaTypes: List<LineMediaType>) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __upsertsAdapterOfLineMediaType.upsert(mediaTypes)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public override suspend fun insertAll(lines: List<LineQueryModel>) {
    // Runs the interface's default implementation inside one transaction
    __db.withTransaction {
      super.insertAll(lines)
    }
  }

  /**
   * Returns every line with both of its media-type lists. An empty table gives an empty list
   * without running either child query.
   */
  public override suspend fun getAll(): List<LineQueryModel> {
    val _sql: String = "SELECT `lines`.`id` AS `id`, `lines`.`name` AS `name`, `lines`.`phoneNumber` AS `phoneNumber`, `lines`.`displayPhoneNumber` AS `displayPhoneNumber`, `lines`.`countryIso` AS `countryIso`, `lines`.`isMandatoryTaggingActivated` AS `isMandatoryTaggingActivated`, `lines`.`isInboundRecordingActivated` AS `isInboundRecordingActivated`, `lines`.`isOutboundRecordingActivated` AS `isOutboundRecordingActivated`, `lines`.`shouldAllowInboundRecordingActions` AS `shouldAllowInboundRecordingActions`, `lines`.`shouldAllowOutboundRecordingActions` AS `shouldAllowOutboundRecordingActions`, `lines`.`isActive` AS `isActive`, `lines`.`isIvr` AS `isIvr`, `lines`.`isSmsEnabled` AS `isSmsEnabled`, `lines`.`isMmsEnabled` AS `isMmsEnabled`, `lines`.`isCurrent` AS `isCurrent`, `lines`.`totalSizeLimit` AS `totalSizeLimit`, `lines`.`maxNumberOfFiles` AS `maxNumberOfFiles`, `lines`.`uuid` AS `uuid`, `lines`.`whatsapp_totalSizeLimit` AS `whatsapp_totalSizeLimit`, `lines`.`whatsapp_maxNumberOfFiles` AS `whatsapp_maxNumberOfFiles` FROM lines"
    // The query has no arguments, so it is acquired with an argument count of 0.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.execute(__db, true, createCancellationSignal(), object :
        Callable<List<LineQueryModel>> {
      public override fun call(): List<LineQueryModel> {
        // Holding one transaction across the line query and both child queries keeps the lines and
        // their media types from a single consistent state of the database.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            // First pass over the cursor: each distinct line id becomes a key with an empty list.
            // The containsKey check skips ids that have already been seen.
            val _collectionMediaTypes: LongSparseArray<ArrayList<LineMediaType>> = LongSparseArray<ArrayList<LineMediaType>>()
            while (_cursor.moveToNext()) {
              val _key: Long = _cursor.getLong(0)
              if (!_collectionMediaTypes.containsKey(_key)) {
                _collectionMediaTypes.put(_key, ArrayList<LineMediaType>())
              }
            }
            // Rewinds the cursor to before the first row, so that the moveToNext loop below starts
            // again at row 0.
            _cursor.moveToPosition(-1)
            __fetchRelationshipmediaTypesAscomGarrotiaServiceDbModelLineMediaType(_collectionMediaTypes)
            // Copies the exact key set of the media-type map, so both maps hold an entry for every
            // line id. The checkNotNull calls below therefore find a list for each row.
            val _collectionWhatsAppMediaTypes: LongSparseArray<ArrayList<WhatsAppMediaType>> = LongSparseArray<ArrayList<WhatsAppMediaType>>()
            for (i in 0 until _collectionMediaTypes.size()) {
              _collectionWhatsAppMediaTypes.put(_collectionMediaTypes.keyAt(i), ArrayList<WhatsAppMediaType>())
            }
            __fetchRelationshipWhatsAppMediaTypes(_collectionWhatsAppMediaTypes)
            // The list is sized to the row count, because each row yields exactly one
            // LineQueryModel.
            val _result: MutableList<LineQueryModel> = ArrayList<LineQueryModel>(_cursor.count)
            while (_cursor.moveToNext()) {
              val _tmpId: Int
              // The id column is read as Int for the CacheLine, but as Long for the map key, because
              // LongSparseArray is keyed by Long.
              _tmpId = _cursor.getInt(0)
              val _tmpIdConverted = __idConverter.fromDb(_tmpId)
              val _tmpName: String
              _tmpName = _cursor.getString(1)
              val _tmpPhoneNumber: String
              _tmpPhoneNumber = _cursor.getString(2)
              val _tmpDisplayPhoneNumber: String
              _tmpDisplayPhoneNumber = _cursor.getString(3)
              val _tmpCountryIso: String
              _tmpCountryIso = _cursor.getString(4)
              val _tmpIsMandatoryTaggingActivated: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(5)
              _tmpIsMandatoryTaggingActivated = _tmp != 0
              val _tmpIsInboundRecordingActivated: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(6)
              _tmpIsInboundRecordingActivated = _tmp_1 != 0
              val _tmpIsOutboundRecordingActivated: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(7)
              _tmpIsOutboundRecordingActivated = _tmp_2 != 0
              val _tmpShouldAllowInboundRecordingActions: Boolean
              val _tmp_3: Int
              _tmp_3 = _cursor.getInt(8)
              _tmpShouldAllowInboundRecordingActions = _tmp_3 != 0
              val _tmpShouldAllowOutboundRecordingActions: Boolean
              val _tmp_4: Int
              _tmp_4 = _cursor.getInt(9)
              _tmpShouldAllowOutboundRecordingActions = _tmp_4 != 0
              val _tmpIsActive: Boolean
              val _tmp_5: Int
              _tmp_5 = _cursor.getInt(10)
              _tmpIsActive = _tmp_5 != 0
              val _tmpIsIvr: Boolean
              val _tmp_6: Int
              _tmp_6 = _cursor.getInt(11)
              _tmpIsIvr = _tmp_6 != 0
              val _tmpIsSmsEnabled: Boolean
              val _tmp_7: Int
              _tmp_7 = _cursor.getInt(12)
              _tmpIsSmsEnabled = _tmp_7 != 0
              val _tmpIsMmsEnabled: Boolean
              val _tmp_8: Int
              _tmp_8 = _cursor.getInt(13)
              _tmpIsMmsEnabled = _tmp_8 != 0
              val _tmpIsCurrent: Boolean
              val _tmp_9: Int
              _tmp_9 = _cursor.getInt(14)
              _tmpIsCurrent = _tmp_9 != 0
              // Positions 15 and 16 follow the SELECT aliases `totalSizeLimit` and
              // `maxNumberOfFiles`. For example, NULL and NULL give a null MmsConfiguration, while
              // 500 and NULL give MmsConfiguration(500, null).
              val _tmpLimits: MmsConfiguration? = readLimits(_cursor, 15, 16)?.let { MmsConfiguration(it.first, it.second) }
              val _tmpUuid: String = _cursor.getString(17)
              val _tmpWhatsAppLimits: WhatsAppConfiguration? = readLimits(_cursor, 18, 19)?.let { WhatsAppConfiguration(it.first, it.second) }
              val _tmpLine: CacheLine
              // The constructor takes uuid second, unlike the column order, in which uuid comes at
              // position 17.
              _tmpLine =
                  CacheLine(_tmpIdConverted,_tmpUuid,_tmpName,_tmpPhoneNumber,_tmpDisplayPhoneNumber,_tmpCountryIso,_tmpIsMandatoryTaggingActivated,_tmpIsInboundRecordingActivated,_tmpIsOutboundRecordingActivated,_tmpShouldAllowInboundRecordingActions,_tmpShouldAllowOutboundRecordingActions,_tmpIsActive,_tmpIsIvr,_tmpIsSmsEnabled,_tmpIsMmsEnabled,_tmpIsCurrent,_tmpLimits,_tmpWhatsAppLimits)
              val _tmpMediaTypesCollection: ArrayList<LineMediaType>
              val _key_1: Long
              // The key is read again as a Long, so it matches the keys stored in the first pass
              // exactly.
              _key_1 = _cursor.getLong(0)
              _tmpMediaTypesCollection = checkNotNull(_collectionMediaTypes.get(_key_1))
              val _item: LineQueryModel
              // The same key selects the WhatsApp list. A line with no child rows gets an empty
              // list, not null.
              _item = LineQueryModel(_tmpLine,_tmpMediaTypesCollection,checkNotNull(_collectionWhatsAppMediaTypes.get(_key_1)))
              _result.add(_item)
            }
            val __tmpResult: List<LineQueryModel>
            __tmpResult = _result
            // The transaction only reads data. Marking it successful lets endTransaction commit
            // instead of roll back.
            __db.setTransactionSuccessful()
            return __tmpResult
          } finally {
            // The cursor is closed and the query released before the outer finally ends the
            // transaction.
            _cursor.close()
            _statement.release()
          }
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Returns the line whose `isCurrent` is 1, with its media types, or null when no row carries the
   * flag. The query has no ORDER BY, so if several rows carry the flag, SQLite decides which one
   * LIMIT 1 returns.
   */
  public override suspend fun getLine(): LineQueryModel? {
    val _sql: String = "SELECT `lines`.`id` AS `id`, `lines`.`name` AS `name`, `lines`.`phoneNumber` AS `phoneNumber`, `lines`.`displayPhoneNumber` AS `displayPhoneNumber`, `lines`.`countryIso` AS `countryIso`, `lines`.`isMandatoryTaggingActivated` AS `isMandatoryTaggingActivated`, `lines`.`isInboundRecordingActivated` AS `isInboundRecordingActivated`, `lines`.`isOutboundRecordingActivated` AS `isOutboundRecordingActivated`, `lines`.`shouldAllowInboundRecordingActions` AS `shouldAllowInboundRecordingActions`, `lines`.`shouldAllowOutboundRecordingActions` AS `shouldAllowOutboundRecordingActions`, `lines`.`isActive` AS `isActive`, `lines`.`isIvr` AS `isIvr`, `lines`.`isSmsEnabled` AS `isSmsEnabled`, `lines`.`isMmsEnabled` AS `isMmsEnabled`, `lines`.`isCurrent` AS `isCurrent`, `lines`.`totalSizeLimit` AS `totalSizeLimit`, `lines`.`maxNumberOfFiles` AS `maxNumberOfFiles`, `lines`.`uuid` AS `uuid`, `lines`.`whatsapp_totalSizeLimit` AS `whatsapp_totalSizeLimit`, `lines`.`whatsapp_maxNumberOfFiles` AS `whatsapp_maxNumberOfFiles` FROM lines WHERE lines.isCurrent = 1 LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.execute(__db, true, createCancellationSignal(), object :
        Callable<LineQueryModel?> {
      public override fun call(): LineQueryModel? {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            val _collectionMediaTypes: LongSparseArray<ArrayList<LineMediaType>> = LongSparseArray<ArrayList<LineMediaType>>()
            // With LIMIT 1 this loop stores at most one key, so each child query binds at most one
            // id.
            while (_cursor.moveToNext()) {
              val _key: Long = _cursor.getLong(0)
              if (!_collectionMediaTypes.containsKey(_key)) {
                _collectionMediaTypes.put(_key, ArrayList<LineMediaType>())
              }
            }
            _cursor.moveToPosition(-1)
            __fetchRelationshipmediaTypesAscomGarrotiaServiceDbModelLineMediaType(_collectionMediaTypes)
            val _collectionWhatsAppMediaTypes: LongSparseArray<ArrayList<WhatsAppMediaType>> = LongSparseArray<ArrayList<WhatsAppMediaType>>()
            for (i in 0 until _collectionMediaTypes.size()) {
              _collectionWhatsAppMediaTypes.put(_collectionMediaTypes.keyAt(i), ArrayList<WhatsAppMediaType>())
            }
            __fetchRelationshipWhatsAppMediaTypes(_collectionWhatsAppMediaTypes)
            val _result: LineQueryModel?
            if (_cursor.moveToFirst()) {
              val _tmpId: Int
              _tmpId = _cursor.getInt(0)
              val _tmpIdConverted = __idConverter.fromDb(_tmpId)
              val _tmpName: String
              _tmpName = _cursor.getString(1)
              val _tmpPhoneNumber: String
              _tmpPhoneNumber = _cursor.getString(2)
              val _tmpDisplayPhoneNumber: String
              _tmpDisplayPhoneNumber = _cursor.getString(3)
              val _tmpCountryIso: String
              _tmpCountryIso = _cursor.getString(4)
              val _tmpIsMandatoryTaggingActivated: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(5)
              _tmpIsMandatoryTaggingActivated = _tmp != 0
              val _tmpIsInboundRecordingActivated: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(6)
              _tmpIsInboundRecordingActivated = _tmp_1 != 0
              val _tmpIsOutboundRecordingActivated: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(7)
              _tmpIsOutboundRecordingActivated = _tmp_2 != 0
              val _tmpShouldAllowInboundRecordingActions: Boolean
              val _tmp_3: Int
              _tmp_3 = _cursor.getInt(8)
              _tmpShouldAllowInboundRecordingActions = _tmp_3 != 0
              val _tmpShouldAllowOutboundRecordingActions: Boolean
              val _tmp_4: Int
              _tmp_4 = _cursor.getInt(9)
              _tmpShouldAllowOutboundRecordingActions = _tmp_4 != 0
              val _tmpIsActive: Boolean
              val _tmp_5: Int
              _tmp_5 = _cursor.getInt(10)
              _tmpIsActive = _tmp_5 != 0
              val _tmpIsIvr: Boolean
              val _tmp_6: Int
              _tmp_6 = _cursor.getInt(11)
              _tmpIsIvr = _tmp_6 != 0
              val _tmpIsSmsEnabled: Boolean
              val _tmp_7: Int
              _tmp_7 = _cursor.getInt(12)
              _tmpIsSmsEnabled = _tmp_7 != 0
              val _tmpIsMmsEnabled: Boolean
              val _tmp_8: Int
              _tmp_8 = _cursor.getInt(13)
              _tmpIsMmsEnabled = _tmp_8 != 0
              val _tmpIsCurrent: Boolean
              val _tmp_9: Int
              _tmp_9 = _cursor.getInt(14)
              _tmpIsCurrent = _tmp_9 != 0
              val _tmpLimits: MmsConfiguration? = readLimits(_cursor, 15, 16)?.let { MmsConfiguration(it.first, it.second) }
              val _tmpUuid: String = _cursor.getString(17)
              val _tmpWhatsAppLimits: WhatsAppConfiguration? = readLimits(_cursor, 18, 19)?.let { WhatsAppConfiguration(it.first, it.second) }
              val _tmpLine: CacheLine
              _tmpLine =
                  CacheLine(_tmpIdConverted,_tmpUuid,_tmpName,_tmpPhoneNumber,_tmpDisplayPhoneNumber,_tmpCountryIso,_tmpIsMandatoryTaggingActivated,_tmpIsInboundRecordingActivated,_tmpIsOutboundRecordingActivated,_tmpShouldAllowInboundRecordingActions,_tmpShouldAllowOutboundRecordingActions,_tmpIsActive,_tmpIsIvr,_tmpIsSmsEnabled,_tmpIsMmsEnabled,_tmpIsCurrent,_tmpLimits,_tmpWhatsAppLimits)
              val _tmpMediaTypesCollection: ArrayList<LineMediaType>
              val _key_1: Long
              _key_1 = _cursor.getLong(0)
              _tmpMediaTypesCollection = checkNotNull(_collectionMediaTypes.get(_key_1))
              _result = LineQueryModel(_tmpLine,_tmpMediaTypesCollection,checkNotNull(_collectionWhatsAppMediaTypes.get(_key_1)))
            } else {
              _result = null
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
            _statement.release()
          }
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Looks up one line by id, together with its media types. Returns null when no row has that id.
   */
  public override suspend fun getLineById(id: Int): LineQueryModel? {
    // `SELECT *` fixes no column positions, so the reader below looks each column up by name.
    val _sql: String = "SELECT * FROM lines WHERE lines.id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The argument is bound before the work is handed to CoroutinesRoom.execute, so the query is
    // complete before it runs.
    _statement.bindLong(_argIndex, __idConverter.toDb(id))
    return CoroutinesRoom.execute(__db, true, createCancellationSignal(), object :
        Callable<LineQueryModel?> {
      public override fun call(): LineQueryModel? {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            // indexOrThrow fails at once if a column the CacheLine needs is absent, instead of reading
            // a wrong position.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
            val _cursorIndexOfDisplayPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "displayPhoneNumber")
            val _cursorIndexOfCountryIso: Int = getColumnIndexOrThrow(_cursor, "countryIso")
            val _cursorIndexOfIsMandatoryTaggingActivated: Int = getColumnIndexOrThrow(_cursor, "isMandatoryTaggingActivated")
            val _cursorIndexOfIsInboundRecordingActivated: Int = getColumnIndexOrThrow(_cursor, "isInboundRecordingActivated")
            val _cursorIndexOfIsOutboundRecordingActivated: Int = getColumnIndexOrThrow(_cursor, "isOutboundRecordingActivated")
            val _cursorIndexOfShouldAllowInboundRecordingActions: Int = getColumnIndexOrThrow(_cursor, "shouldAllowInboundRecordingActions")
            val _cursorIndexOfShouldAllowOutboundRecordingActions: Int = getColumnIndexOrThrow(_cursor, "shouldAllowOutboundRecordingActions")
            val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
            val _cursorIndexOfIsIvr: Int = getColumnIndexOrThrow(_cursor, "isIvr")
            val _cursorIndexOfIsSmsEnabled: Int = getColumnIndexOrThrow(_cursor, "isSmsEnabled")
            val _cursorIndexOfIsMmsEnabled: Int = getColumnIndexOrThrow(_cursor, "isMmsEnabled")
            val _cursorIndexOfIsCurrent: Int = getColumnIndexOrThrow(_cursor, "isCurrent")
            // Only the MMS limit columns are looked up here. `uuid` and the two WhatsApp limit
            // columns are looked up by name inside the row block.
            val _cursorIndexOfTotalSizeLimit: Int = getColumnIndexOrThrow(_cursor, "totalSizeLimit")
            val _cursorIndexOfMaxNumberOfFiles: Int = getColumnIndexOrThrow(_cursor, "maxNumberOfFiles")
            val _collectionMediaTypes: LongSparseArray<ArrayList<LineMediaType>> = LongSparseArray<ArrayList<LineMediaType>>()
            while (_cursor.moveToNext()) {
              // Keys are read through the named id index rather than position 0, because the
              // column order of `SELECT *` follows the table, not this code.
              val _key: Long = _cursor.getLong(_cursorIndexOfId)
              if (!_collectionMediaTypes.containsKey(_key)) {
                _collectionMediaTypes.put(_key, ArrayList<LineMediaType>())
              }
            }
            _cursor.moveToPosition(-1)
            __fetchRelationshipmediaTypesAscomGarrotiaServiceDbModelLineMediaType(_collectionMediaTypes)
            val _collectionWhatsAppMediaTypes: LongSparseArray<ArrayList<WhatsAppMediaType>> = LongSparseArray<ArrayList<WhatsAppMediaType>>()
            for (i in 0 until _collectionMediaTypes.size()) {
              _collectionWhatsAppMediaTypes.put(_collectionMediaTypes.keyAt(i), ArrayList<WhatsAppMediaType>())
            }
            __fetchRelationshipWhatsAppMediaTypes(_collectionWhatsAppMediaTypes)
            val _result: LineQueryModel?
            if (_cursor.moveToFirst()) {
              val _tmpId: Int
              _tmpId = _cursor.getInt(_cursorIndexOfId)
              val _tmpIdConverted = __idConverter.fromDb(_tmpId)
              val _tmpName: String
              _tmpName = _cursor.getString(_cursorIndexOfName)
              val _tmpPhoneNumber: String
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
              val _tmpDisplayPhoneNumber: String
              _tmpDisplayPhoneNumber = _cursor.getString(_cursorIndexOfDisplayPhoneNumber)
              val _tmpCountryIso: String
              _tmpCountryIso = _cursor.getString(_cursorIndexOfCountryIso)
              val _tmpIsMandatoryTaggingActivated: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfIsMandatoryTaggingActivated)
              _tmpIsMandatoryTaggingActivated = _tmp != 0
              val _tmpIsInboundRecordingActivated: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsInboundRecordingActivated)
              _tmpIsInboundRecordingActivated = _tmp_1 != 0
              val _tmpIsOutboundRecordingActivated: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsOutboundRecordingActivated)
              _tmpIsOutboundRecordingActivated = _tmp_2 != 0
              val _tmpShouldAllowInboundRecordingActions: Boolean
              val _tmp_3: Int
              _tmp_3 = _cursor.getInt(_cursorIndexOfShouldAllowInboundRecordingActions)
              _tmpShouldAllowInboundRecordingActions = _tmp_3 != 0
              val _tmpShouldAllowOutboundRecordingActions: Boolean
              val _tmp_4: Int
              _tmp_4 = _cursor.getInt(_cursorIndexOfShouldAllowOutboundRecordingActions)
              _tmpShouldAllowOutboundRecordingActions = _tmp_4 != 0
              val _tmpIsActive: Boolean
              val _tmp_5: Int
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsActive)
              _tmpIsActive = _tmp_5 != 0
              val _tmpIsIvr: Boolean
              val _tmp_6: Int
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsIvr)
              _tmpIsIvr = _tmp_6 != 0
              val _tmpIsSmsEnabled: Boolean
              val _tmp_7: Int
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsSmsEnabled)
              _tmpIsSmsEnabled = _tmp_7 != 0
              val _tmpIsMmsEnabled: Boolean
              val _tmp_8: Int
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsMmsEnabled)
              _tmpIsMmsEnabled = _tmp_8 != 0
              val _tmpIsCurrent: Boolean
              val _tmp_9: Int
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsCurrent)
              _tmpIsCurrent = _tmp_9 != 0
              val _tmpLimits: MmsConfiguration? = readLimits(_cursor, _cursorIndexOfTotalSizeLimit, _cursorIndexOfMaxNumberOfFiles)?.let { MmsConfiguration(it.first, it.second) }
              // getColumnIndexOrThrow fails at this point if the `uuid` or WhatsApp columns are
              // missing from the result.
              val _tmpUuid: String = _cursor.getString(getColumnIndexOrThrow(_cursor, "uuid"))
              val _tmpWhatsAppLimits: WhatsAppConfiguration? = readLimits(_cursor, getColumnIndexOrThrow(_cursor, "whatsapp_totalSizeLimit"), getColumnIndexOrThrow(_cursor, "whatsapp_maxNumberOfFiles"))?.let { WhatsAppConfiguration(it.first, it.second) }
              val _tmpLine: CacheLine
              _tmpLine =
                  CacheLine(_tmpIdConverted,_tmpUuid,_tmpName,_tmpPhoneNumber,_tmpDisplayPhoneNumber,_tmpCountryIso,_tmpIsMandatoryTaggingActivated,_tmpIsInboundRecordingActivated,_tmpIsOutboundRecordingActivated,_tmpShouldAllowInboundRecordingActions,_tmpShouldAllowOutboundRecordingActions,_tmpIsActive,_tmpIsIvr,_tmpIsSmsEnabled,_tmpIsMmsEnabled,_tmpIsCurrent,_tmpLimits,_tmpWhatsAppLimits)
              val _tmpMediaTypesCollection: ArrayList<LineMediaType>
              val _key_1: Long
              _key_1 = _cursor.getLong(_cursorIndexOfId)
              _tmpMediaTypesCollection = checkNotNull(_collectionMediaTypes.get(_key_1))
              _result = LineQueryModel(_tmpLine,_tmpMediaTypesCollection,checkNotNull(_collectionWhatsAppMediaTypes.get(_key_1)))
            } else {
              _result = null
            }
            // Marked successful only after the result is built. An exception during reading skips
            // this line and rolls back.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
            _statement.release()
          }
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Fills each list in the map with the `media_types` rows whose `lineId` matches that list's key.
   * An empty map returns at once without running a query.
   */
  private fun __fetchRelationshipmediaTypesAscomGarrotiaServiceDbModelLineMediaType(_map: LongSparseArray<ArrayList<LineMediaType>>) {
    if (_map.isEmpty()) {
      return
    }
    // A map with more than 999 keys is split by recursiveFetchLongSparseArray into smaller maps,
    // and this method runs on each one. For example, 2500 keys become batches of 999, 999 and 502.
    // The lists are shared with the original map, so they end up filled.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true, fun(_tmpMap: LongSparseArray<ArrayList<LineMediaType>>) {
        __fetchRelationshipmediaTypesAscomGarrotiaServiceDbModelLineMediaType(_tmpMap)
      })
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `id`,`lineId`,`mimeType`,`extension`,`maxSize` FROM `media_types` WHERE `lineId` IN (")
    val _inputSize: Int = _map.size()
    // Appends one comma-separated `?` per key. For example, 3 keys produce `IN (?,?,?)`.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // One argument per key. The query has no other parameters.
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Binds the i-th key of the map to parameter i+1, matching the placeholders appended above.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // getColumnIndex returns -1 when the column is absent. In that case the method returns,
      // leaving every list empty.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "lineId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the order of the explicit SELECT list above.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfLineId: Int = 1
      val _cursorIndexOfMimeType: Int = 2
      val _cursorIndexOfExtensions: Int = 3
      val _cursorIndexOfMaxSize: Int = 4
      while (_cursor.moveToNext()) {
        val _tmpKey: Long
        _tmpKey = _cursor.getLong(_itemKeyIndex)
        // A row whose `lineId` has no entry in the map is skipped.
        val _tmpRelation: ArrayList<LineMediaType>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: LineMediaType
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          val _tmp: Int
          // lineId is read again from its own column as an Int for fromDb, separately from the
          // Long key used for the map lookup.
          _tmp = _cursor.getInt(_cursorIndexOfLineId)
          val _tmpLineId = __idConverter.fromDb(_tmp)
          val _tmpMimeType: String
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType)
          val _tmpExtensions: List<String>
          val _tmp_1: String
          _tmp_1 = _cursor.getString(_cursorIndexOfExtensions)
          // Parses the JSON text written by listToJson back into the list of extensions.
          _tmpExtensions = __listStringConverter.jsonToList(_tmp_1)
          val _tmpMaxSize: Int
          _tmpMaxSize = _cursor.getInt(_cursorIndexOfMaxSize)
          _item_1 = LineMediaType(_tmpId,_tmpLineId,_tmpMimeType,_tmpExtensions,_tmpMaxSize)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Upserts the WhatsApp media types in one transaction, just as insertMediaTypes does for
   * `media_types`. Any failure rolls back the whole list.
   */
  public override suspend fun insertWhatsappMediaTypes(whatsappMediaTypes: List<WhatsAppMediaType>) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __upsertsAdapterOfWhatsAppMediaType.upsert(whatsappMediaTypes)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Deletes only the `lines` row with this id. An id with no row affects zero rows and still
   * commits.
   */
  public override suspend fun deleteById(id: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __deleteLineByIdStatement.acquire()
        _stmt.bindLong(1, __idConverter.toDb(id))
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __deleteLineByIdStatement.release(_stmt)
        }
      }
    })
  }

  /**
   * Writes SQL NULL for a null limit, and otherwise writes the Int widened to Long. This is how a
   * missing configuration becomes two NULL columns.
   */
  private fun bindLimit(statement: SupportSQLiteStatement, index: Int, value: Int?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindLong(index, value.toLong())
    }
  }

  // Both limit columns NULL means the line has no such configuration.
  private fun readLimits(cursor: Cursor, totalSizeIndex: Int, maxFilesIndex: Int): Pair<Int?, Int?>? =
    if (cursor.isNull(totalSizeIndex) && cursor.isNull(maxFilesIndex)) {
      null
    } else {
      // When only one column is NULL, the pair keeps a null on that side. For example, a NULL
      // total size and 10 files give Pair(null, 10), and the caller builds a configuration from
      // it, not null.
      Pair(
        if (cursor.isNull(totalSizeIndex)) null else cursor.getInt(totalSizeIndex),
        if (cursor.isNull(maxFilesIndex)) null else cursor.getInt(maxFilesIndex),
      )
    }

  /**
   * Same batching and filling as the `media_types` fetch, but for `whats_app_media_types`. Columns
   * are read by the fixed positions of its SELECT list, with no name lookup.
   */
  private fun __fetchRelationshipWhatsAppMediaTypes(_map: LongSparseArray<ArrayList<WhatsAppMediaType>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true, fun(_tmpMap: LongSparseArray<ArrayList<WhatsAppMediaType>>) {
        __fetchRelationshipWhatsAppMediaTypes(_tmpMap)
      })
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `id`,`lineId`,`mimeType`,`extension`,`maxSize` FROM `whats_app_media_types` WHERE `lineId` IN (")
    appendPlaceholders(_stringBuilder, _map.size())
    _stringBuilder.append(")")
    // The argument count equals the key count, and keys are bound to parameters 1 to n in map
    // order.
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _map.size())
    for (i in 0 until _map.size()) {
      _stmt.bindLong(i + 1, _map.keyAt(i))
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      while (_cursor.moveToNext()) {
        // Column 1 (`lineId`) serves twice: read as a Long it picks the map entry, and read as an
        // Int it becomes the converted lineId. A row whose key has no entry is skipped by the safe
        // call.
        val _tmpRelation: ArrayList<WhatsAppMediaType>? = _map.get(_cursor.getLong(1))
        _tmpRelation?.add(
          WhatsAppMediaType(
            _cursor.getString(0),
            __idConverter.fromDb(_cursor.getInt(1)),
            _cursor.getString(2),
            __listStringConverter.jsonToList(_cursor.getString(3)),
            _cursor.getInt(4),
          )
        )
      }
    } finally {
      _cursor.close()
      // Closes the cursor and releases the statement, even when reading a row throws.
      _stmt.release()
    }
  }

  public companion object {
    /**
     * Lists the converter classes that must be registered on the database for the lazy lookup in
     * __listStringConverter to succeed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(ListStringConverter::class)
  }
}
