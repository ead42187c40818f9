/*
 * Groups a user's identity with the view state of their account credentials.
 */
package unnamed

data class AccountViewState(
    val identity: UserIdentity,
    val credentials: AccountCredentialViewState
)
