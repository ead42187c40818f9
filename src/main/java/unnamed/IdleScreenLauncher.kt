package unnamed

interface IdleScreenLauncher {
    suspend fun openIdle()
}
