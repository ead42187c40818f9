package unnamed

/**
 * Which permissions the user was already asked for, and whether the app is restricted. [invoke] moves
 * the flags an older version kept encrypted.
 */
interface PermissionAskedPreferences : SuspendRunnable {
    var wasContactAsked: Boolean
    var wasConcurrentCallAsked: Boolean
    var wasMicrophoneAsked: Boolean
    var wasPhoneAsked: Boolean
    var isAppRestricted: Boolean

    suspend fun migrate()

    override suspend fun invoke() = migrate()
}
