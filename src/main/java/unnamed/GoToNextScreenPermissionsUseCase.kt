package unnamed

interface GoToNextScreenPermissionsUseCase {
    /** Reads every permission again and reports the states. */
    suspend fun refresh()

    suspend fun hasAllPermissions(): Boolean
}
