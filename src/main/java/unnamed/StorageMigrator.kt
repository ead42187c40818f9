package unnamed

/**
 * The contract StorageRepository fulfils; its members are the ones the implementation overrides.
 */
interface StorageMigrator {
    suspend fun migrateEncryptedStorage()
}
