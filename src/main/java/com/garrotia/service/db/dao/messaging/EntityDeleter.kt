/*
 * Deletes one messages row by primary key: bind puts only entity.id into the single placeholder,
 * so the passed entity's other fields play no part in which row goes.
 */
package com.garrotia.service.db.dao.messaging

import androidx.room.RoomDatabase
import unnamed.DeleteOrUpdateAdapter
import unnamed.MessageEntity
import unnamed.SqliteStatement

class EntityDeleter(
  database: RoomDatabase,
) : DeleteOrUpdateAdapter<MessageEntity>(database) {
  public override fun createQuery(): String = "DELETE FROM `messages` WHERE `id` = ?"

  /**
   * The index is 1 because the DELETE has exactly one placeholder, the id in its WHERE clause.
   */
  public override fun bind(statement: SqliteStatement, entity: MessageEntity) {
    var _argIndex: Int = 1
    statement.bindText(_argIndex, entity.id)
  }
}
