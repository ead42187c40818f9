package unnamed

/**
 * Replaces a `last_enqueue_time` of 0 with -1 in WorkSpec.
 */
class ResetLastEnqueueTimeMigration : MigrationStep {
    override fun migrate(db: SqliteDatabase) {
        // Only rows holding exactly 0 change, so running this again is harmless.
        db.execSql("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }
}
