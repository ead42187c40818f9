/*
 * Supplies the reusable statement that deletes messages whose id starts with pending; SQLite's
 * LIKE ignores ASCII case, and % may match nothing.
 */
package com.garrotia.service.db.dao.messaging

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeletePendingStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM messages WHERE id LIKE 'pending%'"
}
