/*
 * Supplies the reusable SQL statement that removes every row of the messages table.
 */
package com.garrotia.service.db.dao.messaging

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteAllStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM messages"
}
