/*
 * Sets up the user information used by monitoring in a single suspending call.
 */
package unnamed

interface MonitoringUserInfoUseCase {
    suspend fun setupUserInformation()
}
