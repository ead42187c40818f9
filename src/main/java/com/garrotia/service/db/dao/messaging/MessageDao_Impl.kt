/*
 * Implements the message DAO over Room. Write methods run adapters or shared statements. Read
 * methods build SQL, bind arguments into a pooled query and map cursor rows back to MessageEntity
 * and MediaEntity. Every write opens its own explicit transaction inside CoroutinesRoom.execute
 * and marks it successful only after the work returns, so a throw leaves the transaction unmarked
 * and endTransaction rolls it back. Reads run with the false flag, pass a cancellation signal, and
 * release their cursor and pooled query in finally. Enum and date columns go through the converter
 * fields and the reasonToString/reasonFromString pair.
 */
package com.garrotia.service.db.dao.messaging

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import com.garrotia.service.db.model.messaging.Direction
import com.garrotia.service.db.model.messaging.Status
import com.garrotia.service.db.model.messaging.UndeliveredReason
import java.util.concurrent.Callable
import unnamed.CursorUtils
import unnamed.DateConverter
import unnamed.DeleteOrUpdateAdapter
import unnamed.DirectionConverter
import unnamed.MediaEntity
import unnamed.MessageEntity
import unnamed.MessageWithEntity
import unnamed.PooledQuery
import unnamed.QueryStrings
import unnamed.QueryUtils
import unnamed.SqliteStatement
import unnamed.StatusConverter
import unnamed.UpsertAdapter

/**
 * Room DAO for the messages and medias tables. Its converters are public so EntityInsertAdapter and
 * EntityUpserter write values the same way the read paths here decode them.
 */
class MessageDao_Impl(
  val database: RoomDatabase,
) : MessageDao {
  /**
   * Turns Direction into its stored text and back; toDirection also receives null when the column
   * is NULL and decides what that becomes.
   */
  val directionConverter: DirectionConverter = DirectionConverter()

  /**
   * Also encodes each excluded Status in getMessagesWithMedias, so those bindings compare against
   * the same text that writes store.
   */
  val statusConverter: StatusConverter = StatusConverter()

  /**
   * Maps Date to a Long and back; each read path here treats a null from toDate as an error, since
   * createdAt is non-null in both entities.
   */
  val dateConverter: DateConverter = DateConverter()

  /**
   * Backs delete(); it matches rows on id alone.
   */
  val deletionAdapter: DeleteOrUpdateAdapter<MessageEntity>

  /**
   * Each shared statement is acquired per call, bound, stepped and released in finally so later
   * calls can reuse it.
   */
  val deleteByIdStatement: SharedSQLiteStatement

  val deleteAllStatement: SharedSQLiteStatement

  val deletePendingStatement: SharedSQLiteStatement

  /**
   * Pairs EntityInsertAdapter with EntityUpserter; insertAll and upsert both go through it.
   */
  val upsertAdapter: UpsertAdapter<MessageEntity>

  /**
   * The converter properties above are initialized before this block, because Kotlin runs
   * initializers in declaration order, so adapters receiving this already see them when they bind.
   */
  init {
    this.deletionAdapter = EntityDeleter(database)
    this.deleteByIdStatement = DeleteByIdStatement(database)
    this.deleteAllStatement = DeleteAllStatement(database)
    this.deletePendingStatement = DeletePendingStatement(database)
    this.upsertAdapter = UpsertAdapter(
      EntityInsertAdapter(database, this),
      EntityUpserter(database, this)
    )
  }

  /**
   * The whole batch shares one transaction: if any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back, so either every message is written or none is.
   */
  public override suspend fun insertAll(messages: List<MessageEntity>) {
    CoroutinesRoom.execute(database, true, Callable<Unit> {
      database.beginTransaction()
      try {
        upsertAdapter.insert(messages)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    })
  }

  /**
   * Leaves the choice between inserting and updating to upsertAdapter, which holds the INSERT and
   * the UPDATE keyed on id; whatever it runs commits or rolls back as one unit.
   */
  public override suspend fun upsert(message: MessageEntity) {
    CoroutinesRoom.execute(database, true, Callable<Unit> {
      database.beginTransaction()
      try {
        upsertAdapter.upsert(message)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    })
  }

  /**
   * Removes the row whose id equals message.id, inside its own transaction.
   */
  public override suspend fun delete(message: MessageEntity) {
    CoroutinesRoom.execute(database, true, Callable<Unit> {
      database.beginTransaction()
      try {
        deletionAdapter.handle(message)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    })
  }

  public override suspend fun deleteById(id: String) {
    CoroutinesRoom.execute(database, true, Callable<Unit> {
      // The argument is bound before the transaction opens. The inner finally ends the transaction
      // first, and the outer finally then returns the statement even if step threw.
      val _stmt: SqliteStatement = deleteByIdStatement.acquire()
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      try {
        database.beginTransaction()
        try {
          _stmt.step()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
      } finally {
        deleteByIdStatement.release(_stmt)
      }
    })
  }

  /**
   * Same acquire, transact and release order as deleteById, with nothing to bind; it empties the
   * messages table.
   */
  public override suspend fun deleteAll() {
    CoroutinesRoom.execute(database, true, Callable<Unit> {
      val _stmt: SqliteStatement = deleteAllStatement.acquire()
      try {
        database.beginTransaction()
        try {
          _stmt.step()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
      } finally {
        deleteAllStatement.release(_stmt)
      }
    })
  }

  /**
   * Removes only the rows matched by the pending prefix pattern, leaving every other message in
   * place.
   */
  public override suspend fun deletePending() {
    CoroutinesRoom.execute(database, true, Callable<Unit> {
      val _stmt: SqliteStatement = deletePendingStatement.acquire()
      try {
        database.beginTransaction()
        try {
          _stmt.step()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
      } finally {
        deletePendingStatement.release(_stmt)
      }
    })
  }

  public override suspend fun getMedias(messageId: String): List<MediaEntity> {
    // ORDER BY createdAt ASC returns a message's medias oldest first.
    val _sql: String = """
        |
        |        SELECT * FROM medias
        |        WHERE messageId = ?
        |        ORDER BY createdAt ASC
        |        
        """.trimMargin()
    // 1 is the placeholder count. The query is acquired here, outside the callable, and released
    // in the callable's finally.
    val _statement: PooledQuery = PooledQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindText(_argIndex, messageId)
    // When a signal is returned, Room can cancel the running query if the calling coroutine is
    // cancelled.
    val _cancellationSignal: CancellationSignal? = QueryUtils.createCancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable<List<MediaEntity>> {
      val _cursor: Cursor = QueryUtils.query(database, _statement, false, null)
      try {
        // getColumnIndexOrThrow fails before any row is read if the result lacks one of these
        // columns.
        val _columnIndexOfId: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "id")
        val _columnIndexOfMessageId: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "messageId")
        val _columnIndexOfFileName: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "fileName")
        val _columnIndexOfRemoteUrl: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "remoteUrl")
        val _columnIndexOfLocalUri: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "localUri")
        val _columnIndexOfCreatedAt: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "createdAt")
        // The list is presized to the row count; no matching medias gives an empty list, not null.
        val _result: MutableList<MediaEntity> = ArrayList(_cursor.count)
        while (_cursor.moveToNext()) {
          val _item: MediaEntity
          val _tmpId: Long
          _tmpId = _cursor.getLong(_columnIndexOfId)
          val _tmpMessageId: String
          _tmpMessageId = _cursor.getString(_columnIndexOfMessageId)
          val _tmpFileName: String
          _tmpFileName = _cursor.getString(_columnIndexOfFileName)
          val _tmpRemoteUrl: String?
          if (_cursor.isNull(_columnIndexOfRemoteUrl)) {
            _tmpRemoteUrl = null
          } else {
            _tmpRemoteUrl = _cursor.getString(_columnIndexOfRemoteUrl)
          }
          val _tmpLocalUri: String?
          if (_cursor.isNull(_columnIndexOfLocalUri)) {
            _tmpLocalUri = null
          } else {
            _tmpLocalUri = _cursor.getString(_columnIndexOfLocalUri)
          }
          val _tmpCreatedAt: Long?
          if (_cursor.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt)
          }
          // createdAt is non-null in MediaEntity, so a NULL column, or a converter returning null,
          // aborts the whole read with an IllegalStateException instead of skipping the row.
          val _tmp_createdAt: java.util.Date?
          _tmp_createdAt = dateConverter.toDate(_tmpCreatedAt)
          if (_tmp_createdAt == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _item = MediaEntity(_tmpId,_tmpMessageId,_tmpFileName,_tmpRemoteUrl,_tmpLocalUri,_tmp_createdAt)
          }
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  public override suspend fun getMessage(id: String, conversationId: String): MessageEntity? {
    val _sql: String = """
        |
        |        SELECT * FROM messages
        |        WHERE ${""}messages.id = ? AND ${""}messages.conversationId = ?
        |        
        """.trimMargin()
    // Two placeholders, id then conversationId; an id that exists only under another conversation
    // yields null.
    val _statement: PooledQuery = PooledQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindText(_argIndex, id)
    _argIndex = 2
    _statement.bindText(_argIndex, conversationId)
    val _cancellationSignal: CancellationSignal? = QueryUtils.createCancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable<MessageEntity?> {
      val _cursor: Cursor = QueryUtils.query(database, _statement, false, null)
      try {
        val _columnIndexOfId: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "id")
        val _columnIndexOfConversationId: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "conversationId")
        val _columnIndexOfAgentName: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "agentName")
        val _columnIndexOfText: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "text")
        val _columnIndexOfDirection: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "direction")
        val _columnIndexOfStatus: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "status")
        val _columnIndexOfUndeliveredReason: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "undeliveredReason")
        val _columnIndexOfCreatedAt: Int = CursorUtils.getColumnIndexOrThrow(_cursor, "createdAt")
        val _result: MessageEntity?
        if (_cursor.moveToFirst()) {
          val _tmpId: String
          _tmpId = _cursor.getString(_columnIndexOfId)
          val _tmpConversationId: String
          _tmpConversationId = _cursor.getString(_columnIndexOfConversationId)
          val _tmpAgentName: String?
          if (_cursor.isNull(_columnIndexOfAgentName)) {
            _tmpAgentName = null
          } else {
            _tmpAgentName = _cursor.getString(_columnIndexOfAgentName)
          }
          val _tmpText: String
          _tmpText = _cursor.getString(_columnIndexOfText)
          val _tmpDirection: Direction
          val _tmp: String?
          if (_cursor.isNull(_columnIndexOfDirection)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_columnIndexOfDirection)
          }
          _tmpDirection = directionConverter.toDirection(_tmp)
          val _tmpStatus: Status
          val _tmp_1: String?
          if (_cursor.isNull(_columnIndexOfStatus)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getString(_columnIndexOfStatus)
          }
          _tmpStatus = statusConverter.toStatus(_tmp_1)
          val _tmpUndeliveredReason: UndeliveredReason?
          if (_cursor.isNull(_columnIndexOfUndeliveredReason)) {
            _tmpUndeliveredReason = null
          } else {
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_columnIndexOfUndeliveredReason)
            // Text that is not one of the known reason names makes reasonFromString throw, which
            // fails the whole read.
            _tmpUndeliveredReason = reasonFromString(_tmp_2)
          }
          val _tmpCreatedAt: Long?
          if (_cursor.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_createdAt: java.util.Date?
          _tmp_createdAt = dateConverter.toDate(_tmpCreatedAt)
          if (_tmp_createdAt == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _result = MessageEntity(_tmpId,_tmpConversationId,_tmpAgentName,_tmpText,_tmpDirection,_tmpStatus,_tmpUndeliveredReason,_tmp_createdAt)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  public override suspend fun getMessagesWithMedias(
    conversationId: String,
    date: java.util.Date,
    exclude: List<Status>,
    limit: Int,
  ): Map<MessageEntity, List<MediaEntity>> {
    // The SQL is assembled by hand because the number of IN placeholders depends on exclude.size.
    val _stringBuilder: StringBuilder = QueryStrings.newStringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT * FROM messages")
    _stringBuilder.append("\n")
    _stringBuilder.append("        LEFT JOIN medias ON medias.messageId = messages.id")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE messages.conversationId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND (")
    // The date is bound twice, at slots 2 and 3. Slot 2 feeds the IS NULL test, so if the
    // converter gave null, both slots are NULL and every message passes the date filter; otherwise
    // only messages strictly older than date remain.
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR messages.createdAt < ")
    _stringBuilder.append("?")
    // NOT(status IN(...)) drops messages whose stored status text equals the encoding of any
    // excluded status.
    _stringBuilder.append(") AND NOT(messages.status IN(")
    val _inputSize: Int = exclude.size
    QueryStrings.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append("))")
    _stringBuilder.append("\n")
    // DESC puts the newest messages first. LIMIT counts joined rows, not messages, so a message
    // with three medias uses three of the limit.
    _stringBuilder.append("        ORDER BY messages.createdAt DESC LIMIT ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // For example, with two statuses in exclude, argCount is 3 + 2 + 1 = 6: the statuses bind at 4
    // and 5 and the limit at 6. With an empty list, the limit binds at 4.
    val _argCount: Int = 3 + _inputSize + 1
    val _statement: PooledQuery = PooledQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    _statement.bindText(_argIndex, conversationId)
    _argIndex = 2
    val _tmp: Long? = dateConverter.fromDate(date)
    if (_tmp == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindLong(_argIndex, _tmp)
    }
    _argIndex = 3
    val _tmp_1: Long? = dateConverter.fromDate(date)
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindLong(_argIndex, _tmp_1)
    }
    _argIndex = 4
    // Statuses bind in list order, each one advancing the index by one.
    for (_item in exclude) {
      val _tmp_2: String? = statusConverter.fromStatus(_item)
      if (_tmp_2 == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindText(_argIndex, _tmp_2)
      }
      _argIndex++
    }
    // The index is recomputed from the list size instead of taken from the loop; it lands on the
    // slot just after the last status.
    _argIndex = 4 + _inputSize
    _statement.bindLong(_argIndex, limit.toLong())
    val _cancellationSignal: CancellationSignal? = QueryUtils.createCancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable<Map<MessageEntity, List<MediaEntity>>> {
      val _cursor: Cursor = QueryUtils.query(database, _statement, false, null)
      try {
        // Both tables have id and createdAt, so a column name alone cannot pick a column. The
        // resolver returns each entity's cursor indices in the order listed, making [0][k] the
        // k-th messages column and [1][k] the k-th medias column.
        val _cursorIndices: Array<IntArray> = AmbiguousColumnResolver.resolve(_cursor.columnNames, arrayOf(
            arrayOf("id","conversationId","agentName","text","direction","status","undeliveredReason","createdAt"),
            arrayOf("id","createdAt","messageId","fileName","remoteUrl","localUri")
        ))
        // LinkedHashMap keeps keys in first-seen order, which follows the newest-first ORDER BY.
        val _result: MutableMap<MessageEntity, MutableList<MediaEntity>> = LinkedHashMap()
        while (_cursor.moveToNext()) {
          val _tmpKey: MessageEntity?
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndices[0][0])
          val _tmpConversationId: String
          _tmpConversationId = _cursor.getString(_cursorIndices[0][1])
          val _tmpAgentName: String?
          if (_cursor.isNull(_cursorIndices[0][2])) {
            _tmpAgentName = null
          } else {
            _tmpAgentName = _cursor.getString(_cursorIndices[0][2])
          }
          val _tmpText: String
          _tmpText = _cursor.getString(_cursorIndices[0][3])
          val _tmpDirection: Direction
          val _tmp_3: String?
          if (_cursor.isNull(_cursorIndices[0][4])) {
            _tmp_3 = null
          } else {
            _tmp_3 = _cursor.getString(_cursorIndices[0][4])
          }
          _tmpDirection = directionConverter.toDirection(_tmp_3)
          val _tmpStatus: Status
          val _tmp_4: String?
          if (_cursor.isNull(_cursorIndices[0][5])) {
            _tmp_4 = null
          } else {
            _tmp_4 = _cursor.getString(_cursorIndices[0][5])
          }
          _tmpStatus = statusConverter.toStatus(_tmp_4)
          val _tmpUndeliveredReason: UndeliveredReason?
          if (_cursor.isNull(_cursorIndices[0][6])) {
            _tmpUndeliveredReason = null
          } else {
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_cursorIndices[0][6])
            _tmpUndeliveredReason = reasonFromString(_tmp_5)
          }
          val _tmpCreatedAt: Long?
          if (_cursor.isNull(_cursorIndices[0][7])) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndices[0][7])
          }
          val _tmp_createdAt: java.util.Date?
          _tmp_createdAt = dateConverter.toDate(_tmpCreatedAt)
          if (_tmp_createdAt == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpKey = MessageEntity(_tmpId,_tmpConversationId,_tmpAgentName,_tmpText,_tmpDirection,_tmpStatus,_tmpUndeliveredReason,_tmp_createdAt)
          }
          val _tmpRelation: MutableList<MediaEntity>
          // Grouping relies on MessageEntity equality: joined rows of one message build keys with
          // equal fields, so their medias collect under one key, and a message with no medias
          // still maps to an empty list.
          if (_result.containsKey(_tmpKey)) {
            _tmpRelation = _result.getValue(_tmpKey)
          } else {
            _tmpRelation = ArrayList()
            _result.put(_tmpKey, _tmpRelation)
          }
          // A message without medias comes back from the LEFT JOIN with all media columns NULL
          val _isNotNull: Boolean = !(_cursor.isNull(_cursorIndices[1][0]) && _cursor.isNull(_cursorIndices[1][1]) && _cursor.isNull(_cursorIndices[1][2]) && _cursor.isNull(_cursorIndices[1][3]) && _cursor.isNull(_cursorIndices[1][4]) && _cursor.isNull(_cursorIndices[1][5]))
          if (_isNotNull) {
            val _item_1: MediaEntity
            val _tmpId_1: Long
            // Media columns follow the resolver's order, not the constructor's: [1][1] is
            // createdAt, which MediaEntity takes last.
            _tmpId_1 = _cursor.getLong(_cursorIndices[1][0])
            val _tmpCreatedAt_1: java.util.Date?
            val _tmp_7: Long?
            if (_cursor.isNull(_cursorIndices[1][1])) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndices[1][1])
            }
            _tmpCreatedAt_1 = dateConverter.toDate(_tmp_7)
            // As in getMedias, a joined media row with a NULL createdAt aborts the whole read.
            if (_tmpCreatedAt_1 == null) {
              error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            } else {
              val _tmpMessageId: String
              _tmpMessageId = _cursor.getString(_cursorIndices[1][2])
              val _tmpFileName: String
              _tmpFileName = _cursor.getString(_cursorIndices[1][3])
              val _tmpRemoteUrl: String?
              if (_cursor.isNull(_cursorIndices[1][4])) {
                _tmpRemoteUrl = null
              } else {
                _tmpRemoteUrl = _cursor.getString(_cursorIndices[1][4])
              }
              val _tmpLocalUri: String?
              if (_cursor.isNull(_cursorIndices[1][5])) {
                _tmpLocalUri = null
              } else {
                _tmpLocalUri = _cursor.getString(_cursorIndices[1][5])
              }
              _item_1 = MediaEntity(_tmpId_1,_tmpMessageId,_tmpFileName,_tmpRemoteUrl,_tmpLocalUri,_tmpCreatedAt_1)
            }
            _tmpRelation.add(_item_1)
          }
        }
        // Messages stay newest first; medias within a message follow row order, which this query
        // does not sort.
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  // Runs the interface's default implementation inside a single transaction
  public override suspend fun getMessageWithMedias(id: String, conversationId: String): MessageWithEntity? = database.withTransaction {
    // super@MessageDao_Impl runs MessageDao's default body; an unqualified call would recurse into
    // this override.
    super@MessageDao_Impl.getMessageWithMedias(id, conversationId)
  }

  /**
   * Stores each constant under its own name. The when has no else branch, so it must cover every
   * UndeliveredReason constant, and adding a constant stops compilation here until a branch is
   * added.
   */
  fun reasonToString(`value`: UndeliveredReason): String = when (value) {
    UndeliveredReason.OPTED_OUT_RECIPIENT -> "OPTED_OUT_RECIPIENT"
    UndeliveredReason.EXTERNAL_NUMBER_UNREACHABLE -> "EXTERNAL_NUMBER_UNREACHABLE"
    UndeliveredReason.EXTERNAL_NUMBER_UNKNOWN -> "EXTERNAL_NUMBER_UNKNOWN"
    UndeliveredReason.CARRIER_UNREACHABLE -> "CARRIER_UNREACHABLE"
    UndeliveredReason.MESSAGE_FILTERED -> "MESSAGE_FILTERED"
    UndeliveredReason.CARRIER_UNKNOWN_ERROR -> "CARRIER_UNKNOWN_ERROR"
    UndeliveredReason.SENDER_NOT_PROVISIONED_ON_CARRIER -> "SENDER_NOT_PROVISIONED_ON_CARRIER"
    UndeliveredReason.NUMBER_NOT_REGISTERED -> "NUMBER_NOT_REGISTERED"
    UndeliveredReason.PENDING_NUMBER_REGISTRATION -> "PENDING_NUMBER_REGISTRATION"
    UndeliveredReason.FROM_NUMBER_NOT_MMS_ENABLED -> "FROM_NUMBER_NOT_MMS_ENABLED"
    UndeliveredReason.MEDIA_FILTERED -> "MEDIA_FILTERED"
    UndeliveredReason.UNSUPPORTED_NUMBER -> "UNSUPPORTED_NUMBER"
    UndeliveredReason.MMS_INVALID_CONTENT_TYPE -> "MMS_INVALID_CONTENT_TYPE"
    UndeliveredReason.UNSUPPORTED_REGION -> "UNSUPPORTED_REGION"
    UndeliveredReason.NOT_A_VALID_NUMBER -> "NOT_A_VALID_NUMBER"
    UndeliveredReason.DAILY_MESSAGE_CAP_REACHED -> "DAILY_MESSAGE_CAP_REACHED"
  }

  /**
   * Inverse of reasonToString. Any other text throws IllegalArgumentException, so renaming a
   * constant requires changing both functions and any rows that already hold the old name.
   */
  fun reasonFromString(`value`: String): UndeliveredReason = when (value) {
    "OPTED_OUT_RECIPIENT" -> UndeliveredReason.OPTED_OUT_RECIPIENT
    "EXTERNAL_NUMBER_UNREACHABLE" -> UndeliveredReason.EXTERNAL_NUMBER_UNREACHABLE
    "EXTERNAL_NUMBER_UNKNOWN" -> UndeliveredReason.EXTERNAL_NUMBER_UNKNOWN
    "CARRIER_UNREACHABLE" -> UndeliveredReason.CARRIER_UNREACHABLE
    "MESSAGE_FILTERED" -> UndeliveredReason.MESSAGE_FILTERED
    "CARRIER_UNKNOWN_ERROR" -> UndeliveredReason.CARRIER_UNKNOWN_ERROR
    "SENDER_NOT_PROVISIONED_ON_CARRIER" -> UndeliveredReason.SENDER_NOT_PROVISIONED_ON_CARRIER
    "NUMBER_NOT_REGISTERED" -> UndeliveredReason.NUMBER_NOT_REGISTERED
    "PENDING_NUMBER_REGISTRATION" -> UndeliveredReason.PENDING_NUMBER_REGISTRATION
    "FROM_NUMBER_NOT_MMS_ENABLED" -> UndeliveredReason.FROM_NUMBER_NOT_MMS_ENABLED
    "MEDIA_FILTERED" -> UndeliveredReason.MEDIA_FILTERED
    "UNSUPPORTED_NUMBER" -> UndeliveredReason.UNSUPPORTED_NUMBER
    "MMS_INVALID_CONTENT_TYPE" -> UndeliveredReason.MMS_INVALID_CONTENT_TYPE
    "UNSUPPORTED_REGION" -> UndeliveredReason.UNSUPPORTED_REGION
    "NOT_A_VALID_NUMBER" -> UndeliveredReason.NOT_A_VALID_NUMBER
    "DAILY_MESSAGE_CAP_REACHED" -> UndeliveredReason.DAILY_MESSAGE_CAP_REACHED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  public companion object {
    /**
     * Returns an empty list; the DAO creates its converters itself in its own fields.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
