/*
 * Fetches the user's licences; it suspends and returns no value.
 */
package unnamed

interface FetchUserLicensesUseCase {
    suspend fun fetchUserLicenses()
}
