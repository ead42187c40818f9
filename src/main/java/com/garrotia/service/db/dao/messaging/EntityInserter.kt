/*
 * Writes a MessageEntity as a new messages row by binding its eight fields to placeholders 1
 * through 8, in the same order as the INSERT's column list. Because values are bound by position,
 * reordering that list means reordering these binds. Nullable values become SQL NULL. Direction
 * and status go through the DAO's converters, the undelivered reason goes through reasonToString,
 * and createdAt goes through the date converter as an integer.
 */
package com.garrotia.service.db.dao.messaging

import androidx.room.RoomDatabase
import com.garrotia.service.db.model.messaging.Direction
import com.garrotia.service.db.model.messaging.Status
import com.garrotia.service.db.model.messaging.UndeliveredReason
import unnamed.InsertAdapter
import unnamed.MessageEntity
import unnamed.SqliteStatement

class EntityInsertAdapter(
  database: RoomDatabase,
  private val dao: MessageDao_Impl,
) : InsertAdapter<MessageEntity>(database) {
  public override fun createQuery(): String = "INSERT INTO `messages` (`id`,`conversationId`,`agentName`,`text`,`direction`,`status`,`undeliveredReason`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SqliteStatement, entity: MessageEntity) {
    var _argIndex: Int = 1
    statement.bindText(_argIndex, entity.id)
    _argIndex = 2
    statement.bindText(_argIndex, entity.conversationId)
    _argIndex = 3
    val _tmpAgentName: String? = entity.agentName
    if (_tmpAgentName == null) {
      statement.bindNull(_argIndex)
    } else {
      statement.bindText(_argIndex, _tmpAgentName)
    }
    _argIndex = 4
    statement.bindText(_argIndex, entity.text)
    _argIndex = 5
    val _tmp: Direction = entity.direction
    // Direction is non-null on the entity, yet the converter's result is nullable, so a null from
    // it stores NULL in the column.
    val _tmp_1: String? = dao.directionConverter.fromDirection(_tmp)
    if (_tmp_1 == null) {
      statement.bindNull(_argIndex)
    } else {
      statement.bindText(_argIndex, _tmp_1)
    }
    _argIndex = 6
    val _tmp_2: Status = entity.status
    val _tmp_3: String? = dao.statusConverter.fromStatus(_tmp_2)
    if (_tmp_3 == null) {
      statement.bindNull(_argIndex)
    } else {
      statement.bindText(_argIndex, _tmp_3)
    }
    _argIndex = 7
    // A null reason stores NULL; otherwise the constant's name is stored, e.g. MESSAGE_FILTERED
    // becomes the text MESSAGE_FILTERED, which reasonFromString maps back on read.
    val _tmpUndeliveredReason: UndeliveredReason? = entity.undeliveredReason
    if (_tmpUndeliveredReason == null) {
      statement.bindNull(_argIndex)
    } else {
      statement.bindText(_argIndex, dao.reasonToString(_tmpUndeliveredReason))
    }
    _argIndex = 8
    // createdAt is stored as a Long when the converter yields one; every read path in the DAO
    // rejects a NULL createdAt with an error.
    val _tmp_4: Long? = dao.dateConverter.fromDate(entity.createdAt)
    if (_tmp_4 == null) {
      statement.bindNull(_argIndex)
    } else {
      statement.bindLong(_argIndex, _tmp_4)
    }
  }
}
