/*
 * Base class for writing entities to SQLite. Each subclass supplies the SQL text and a bind
 * extension that fills a prepared statement from one entity. insertAll prepares the statement once
 * and reuses it for every row. insert prepares a new statement for a single row.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

abstract class EntityInserter<T> {
  protected abstract val statement: String

  abstract fun SQLiteStatement.bind(entity: T)

  fun insertAll(connection: SQLiteConnection, entities: Iterable<T>?) {
    // A null collection is a no-op, and no statement is prepared. Null elements inside the
    // collection are skipped one by one.
    if (entities == null) return
    // use closes the prepared statement when the loop ends, even if a bind or step throws partway
    // through.
    connection.prepare(statement).use { statement ->
      entities.forEach { entity ->
        if (entity == null) return@forEach
        with(statement) {
          bind(entity)
          step()
          // reset clears the finished execution so the same statement can be bound and stepped
          // again for the next entity.
          reset()
        }
      }
    }
  }

  fun insert(connection: SQLiteConnection, entity: T?) {
    // A null entity returns before a statement is prepared, so nothing is written.
    if (entity == null) return
    connection.prepare(statement).use { statement ->
      with(statement) {
        bind(entity)
        step()
      }
    }
  }
}
