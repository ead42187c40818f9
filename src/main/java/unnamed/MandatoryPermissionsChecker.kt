package unnamed

/**
 * What the mandatory-permissions alarm asks: whether it may run (a user is signed in) and which
 * mandatory permissions are missing, by name.
 */
interface MandatoryPermissionsChecker {
    suspend fun checkIfAlarmIsAllowedToRun(): Boolean

    suspend fun getAndVerifyMissingMandatoryPermissions(): List<String>
}
