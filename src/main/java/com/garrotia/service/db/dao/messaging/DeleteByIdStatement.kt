/*
 * Supplies the reusable SQL statement that deletes the one messages row whose id equals its single
 * bound placeholder.
 */
package com.garrotia.service.db.dao.messaging

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteByIdStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM messages WHERE id = ?"
}
