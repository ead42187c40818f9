/*
 * Closed set of six call outcomes: four failure cases without data and two successes carrying a
 * count that defaults to zero.
 */
package unnamed

sealed interface CallResult {
    data object InvalidPhoneNumber : CallResult

    data object UserAlreadyInCall : CallResult

    data object UnauthorizedPhoneNumber : CallResult

    data object GenericError : CallResult

    data class CloseSuccess(val count: Int = 0) : CallResult

    data class ReopenSuccess(val count: Int = 0) : CallResult
}
