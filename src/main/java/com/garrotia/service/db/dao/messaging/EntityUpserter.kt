/*
 * Updates an existing messages row from a MessageEntity. Placeholders 1 through 8 get the same
 * eight encoded values, in the same order, that EntityInsertAdapter binds, and placeholder 9 gets
 * the id again for the WHERE clause. Because the SET list includes id and binds it to the same
 * value as the key, the primary key is rewritten to itself and only the other columns change. If
 * no row has that id, the UPDATE matches nothing.
 */
package com.garrotia.service.db.dao.messaging

import androidx.room.RoomDatabase
import com.garrotia.service.db.model.messaging.Direction
import com.garrotia.service.db.model.messaging.Status
import com.garrotia.service.db.model.messaging.UndeliveredReason
import unnamed.DeleteOrUpdateAdapter
import unnamed.MessageEntity
import unnamed.SqliteStatement

class EntityUpserter(
  database: RoomDatabase,
  private val dao: MessageDao_Impl,
) : DeleteOrUpdateAdapter<MessageEntity>(database) {
  public override fun createQuery(): String = "UPDATE `messages` SET `id` = ?,`conversationId` = ?,`agentName` = ?,`text` = ?,`direction` = ?,`status` = ?,`undeliveredReason` = ?,`createdAt` = ? WHERE `id` = ?"

  /**
   * Each value is bound by position, so any change to the SET list in createQuery has to be
   * mirrored here.
   */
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
    val _tmpUndeliveredReason: UndeliveredReason? = entity.undeliveredReason
    if (_tmpUndeliveredReason == null) {
      statement.bindNull(_argIndex)
    } else {
      statement.bindText(_argIndex, dao.reasonToString(_tmpUndeliveredReason))
    }
    _argIndex = 8
    val _tmp_4: Long? = dao.dateConverter.fromDate(entity.createdAt)
    if (_tmp_4 == null) {
      statement.bindNull(_argIndex)
    } else {
      statement.bindLong(_argIndex, _tmp_4)
    }
    // Slot 9 selects the row; binding anything other than the entity's id would update a different
    // row, or none.
    _argIndex = 9
    statement.bindText(_argIndex, entity.id)
  }
}
