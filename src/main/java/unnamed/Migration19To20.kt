package unnamed

val MIGRATION_19_20 = object : Migration(
  startVersion = 19,
  endVersion = 20
) {
  override fun migrateSupport(database: SqliteDatabase) {
    // NOT NULL needs a DEFAULT, so existing rows get 'OFFLINE' and 0.
    database.execSql("ALTER TABLE teammates ADD COLUMN availability TEXT NOT NULL DEFAULT 'OFFLINE'")
    database.execSql("ALTER TABLE lines ADD COLUMN isCurrent INTEGER NOT NULL DEFAULT 0")
  }
}
