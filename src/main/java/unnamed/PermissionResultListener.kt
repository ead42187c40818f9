package unnamed

/**
 * Maps an activity result's request code back to the permission it asked for; null for a code
 * that is not its own.
 */
interface PermissionResultListener {
    suspend fun awaitActivityResult(requestCode: Int): PermissionResult?
}
