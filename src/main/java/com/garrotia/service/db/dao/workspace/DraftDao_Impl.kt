/*
 * Persists composed-message drafts keyed by conversationId in the drafts table. Rows are mapped to
 * ComposedMessageRecord through three converters: channel to and from text, content to and from
 * text, and date to and from a Long. The upsert adapter binds all four columns for an INSERT and,
 * on conflict, for an UPDATE matched on conversationId. observeAll turns the table into a Flow
 * that re-queries whenever drafts changes, while get, delete and deleteAll run one-off statements.
 * The content converter is fetched from the database rather than built here, so the database must
 * have it registered before the first bind or read of content.
 */
package com.garrotia.service.db.dao.workspace

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.service.db.model.workspace.json.DraftContent
import kotlinx.coroutines.flow.Flow
import unnamed.ChannelConverter
import unnamed.ComposedMessageRecord
import unnamed.DateConverter
import unnamed.DraftContentJsonConverter
import unnamed.DraftDao
import java.util.Date
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST",
    "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
public class DraftDao_Impl(
  database: RoomDatabase
) : DraftDao {
  private val db: RoomDatabase = database

  /**
   * Built locally, unlike the content converter, so it needs no registration with the database.
   * The upsert binds and both readers share it.
   */
  private val channelConverter: ChannelConverter = ChannelConverter()

  // Provided to the database at build time; resolved on first use.
  private val draftContentConverter: DraftContentJsonConverter by lazy {
    // checkNotNull throws IllegalStateException on first use if the database has no such
    // converter. That failure surfaces in whichever upsert or read touches content first.
    checkNotNull(db.getTypeConverter(DraftContentJsonConverter::class))
  }

  private val dateConverter: DateConverter = DateConverter()

  /**
   * Both halves bind the same four values in the same order. A converter that returns null becomes
   * SQL NULL rather than an error, so nullability is enforced only by the table and by the readers
   * below.
   */
  private val upsertAdapter: EntityUpsertAdapter<ComposedMessageRecord> =
      EntityUpsertAdapter<ComposedMessageRecord>(object
      : EntityInsertAdapter<ComposedMessageRecord>() {
    public override fun createQuery(): String = "INSERT INTO `drafts` (`conversationId`,`channel`,`content`,`date`) VALUES (?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: ComposedMessageRecord) {
      statement.bindText(index = 1, value = entity.conversationId)
      val _tmp: String? = channelConverter.toStringValue(value = entity.channel)
      if (_tmp == null) {
        statement.bindNull(index = 2)
      } else {
        statement.bindText(index = 2, value = _tmp)
      }
      val _tmp_1: String? =
          draftContentConverter.serializeDraftContent(draftContent = entity.content)
      if (_tmp_1 == null) {
        statement.bindNull(index = 3)
      } else {
        statement.bindText(index = 3, value = _tmp_1)
      }
      val _tmp_2: Long? = dateConverter.toLong(date = entity.date)
      if (_tmp_2 == null) {
        statement.bindNull(index = 4)
      } else {
        statement.bindLong(index = 4, value = _tmp_2)
      }
    }
  }, object : EntityDeleteOrUpdateAdapter<ComposedMessageRecord>() {
    public override fun createQuery(): String =
        "UPDATE `drafts` SET `conversationId` = ?,`channel` = ?,`content` = ?,`date` = ? WHERE `conversationId` = ?"

    public override fun bind(statement: SQLiteStatement, entity: ComposedMessageRecord) {
      statement.bindText(index = 1, value = entity.conversationId)
      val _tmp: String? = channelConverter.toStringValue(value = entity.channel)
      if (_tmp == null) {
        statement.bindNull(index = 2)
      } else {
        statement.bindText(index = 2, value = _tmp)
      }
      val _tmp_1: String? =
          draftContentConverter.serializeDraftContent(draftContent = entity.content)
      if (_tmp_1 == null) {
        statement.bindNull(index = 3)
      } else {
        statement.bindText(index = 3, value = _tmp_1)
      }
      val _tmp_2: Long? = dateConverter.toLong(date = entity.date)
      if (_tmp_2 == null) {
        statement.bindNull(index = 4)
      } else {
        statement.bindLong(index = 4, value = _tmp_2)
      }
      // Position 5 reuses conversationId in the WHERE clause, so the update rewrites the
      // conflicting row in place and its key stays the same.
      statement.bindText(index = 5, value = entity.conversationId)
    }
  })

  /**
   * Runs in a write transaction, so the insert attempt and any fallback update apply together.
   */
  public override suspend fun upsert(
    draftModel: ComposedMessageRecord,
  ): Unit = performSuspending(db = db, isReadOnly = false, inTransaction = true) { _connection ->
    upsertAdapter.upsert(_connection, draftModel)
  }

  /**
   * The Flow emits a fresh full list each time Room reports a change to the drafts table, and an
   * empty list when the table has no rows.
   */
  public override fun observeAll(): Flow<List<ComposedMessageRecord>> {
    val _sql: String =
        "SELECT `drafts`.`conversationId` AS `conversationId`, `drafts`.`channel` AS `channel`, `drafts`.`content` AS `content`, `drafts`.`date` AS `date` FROM drafts"
    return createFlow(db = db, inTransaction = false, tableNames = arrayOf("drafts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ComposedMessageRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: ComposedMessageRecord
          val _tmpConversationId: String
          // Columns are read by fixed positions 0 to 3. This holds only because the SELECT names
          // them in that order, so reordering the select list would misread them.
          _tmpConversationId = _stmt.getText(index = 0)
          val _tmpChannel: MessagingChannel?
          val _tmp: String?
          if (_stmt.isNull(index = 1)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(index = 1)
          }
          // Channel stays nullable, so a NULL column or a converter result of null gives a record
          // with no channel.
          _tmpChannel = channelConverter.fromStringValue(value = _tmp)
          val _tmpContent: DraftContent
          val _tmp_1: String?
          if (_stmt.isNull(index = 2)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(index = 2)
          }
          val _tmp_2: DraftContent? = draftContentConverter.parseDraftContent(value = _tmp_1)
          // Content must map to a non-null DraftContent. A NULL column, or text the converter
          // turns into null, throws and fails the whole emission rather than skipping the row.
          if (_tmp_2 == null) {
            throw IllegalStateException("Expected NON-NULL 'com.garrotia.service.db.model.workspace.json.DraftContent', but it was NULL.")
          } else {
            _tmpContent = _tmp_2
          }
          val _tmpDate: Date
          val _tmp_3: Long?
          if (_stmt.isNull(index = 3)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(index = 3)
          }
          val _tmp_4: Date? = dateConverter.fromLong(value = _tmp_3)
          // Date follows the same rule: a missing or unconvertible value aborts the whole list.
          if (_tmp_4 == null) {
            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpDate = _tmp_4
          }
          _item =
              ComposedMessageRecord(conversationId = _tmpConversationId, channel = _tmpChannel,
              content = _tmpContent, date = _tmpDate)
          _result.add(element = _item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the matching row with the largest stored date value, or null when none matches. For
   * example, with drafts for one conversation stored with dates 100 and 200, the row with 200
   * comes back.
   */
  public override suspend fun get(conversationId: String): ComposedMessageRecord? {
    val _sql: String = """
        |
        |        SELECT * FROM drafts
        |        WHERE conversationId = ?
        |        ORDER BY date DESC
        |        LIMIT 1
        |        
        """.trimMargin()
    return performSuspending(db = db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(index = _argIndex, value = conversationId)
        // Looked up by name because SELECT * has no fixed column order, so unlike observeAll this
        // read does not depend on column order.
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: ComposedMessageRecord?
        if (_stmt.step()) {
          val _tmpConversationId: String
          _tmpConversationId = _stmt.getText(index = _columnIndexOfConversationId)
          val _tmpChannel: MessagingChannel?
          val _tmp: String?
          if (_stmt.isNull(index = _columnIndexOfChannel)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(index = _columnIndexOfChannel)
          }
          _tmpChannel = channelConverter.fromStringValue(value = _tmp)
          val _tmpContent: DraftContent
          val _tmp_1: String?
          if (_stmt.isNull(index = _columnIndexOfContent)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(index = _columnIndexOfContent)
          }
          // A NULL or unconvertible content or date throws here too, so get fails instead of
          // returning a partial record.
          val _tmp_2: DraftContent? = draftContentConverter.parseDraftContent(value = _tmp_1)
          if (_tmp_2 == null) {
            throw IllegalStateException("Expected NON-NULL 'com.garrotia.service.db.model.workspace.json.DraftContent', but it was NULL.")
          } else {
            _tmpContent = _tmp_2
          }
          val _tmpDate: Date
          val _tmp_3: Long?
          if (_stmt.isNull(index = _columnIndexOfDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(index = _columnIndexOfDate)
          }
          val _tmp_4: Date? = dateConverter.fromLong(value = _tmp_3)
          if (_tmp_4 == null) {
            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpDate = _tmp_4
          }
          _result =
              ComposedMessageRecord(conversationId = _tmpConversationId, channel = _tmpChannel,
              content = _tmpContent, date = _tmpDate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every draft for the conversation. An unknown conversationId deletes nothing and does
   * not fail.
   */
  public override suspend fun delete(conversationId: String): Unit {
    val _sql: String = "DELETE FROM drafts WHERE conversationId = ?"
    return performSuspending(db = db, isReadOnly = false, inTransaction = true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(index = _argIndex, value = conversationId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM drafts"
    return performSuspending(db = db, isReadOnly = false, inTransaction = true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Only the content converter is listed, because it is the one obtained from the database. The
     * channel and date converters are created inside this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> =
        listOf(DraftContentJsonConverter::class)
  }
}
