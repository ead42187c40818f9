/*
 * Moves the database from version 8 to 9 by adding run_in_foreground to workspec, with existing
 * rows set to 0.
 */
package unnamed

class Migration8To9 : Migration(8, 9) {

    override fun migrateSupport(db: SqliteDatabase) {
        val cmd = "ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0"
        db.execSQL(cmd)
    }

    companion object {
        @JvmField
        val MIGRATION_8_9 = Migration8To9()
    }
}
