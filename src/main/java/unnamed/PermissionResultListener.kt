package unnamed

/**
 * Because this is a fun interface, a suspend lambda taking the request code can implement it.
 */
internal fun interface PermissionResultListener {
    suspend fun awaitActivityResult(requestCode: Int): PermissionResult
}
