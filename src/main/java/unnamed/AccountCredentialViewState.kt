/*
 * Immutable state with an email, a hide-password flag and a loading flag that defaults to false.
 */
package unnamed

data class AccountCredentialViewState(
    val email: String,
    val shouldHidePassword: Boolean,
    val isLoading: Boolean = false
)
