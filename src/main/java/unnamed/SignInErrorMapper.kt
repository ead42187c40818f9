/*
 * Maps sign-in failures in both directions: an exception becomes a SignInError, and a SignInError
 * becomes a string resource id for display.
 */
package unnamed

import com.garrotia.core.exception.HttpErrorException
import com.garrotia.signin.form.mapper.SignInError

class SignInErrorMapper : SignInErrorMapper2 {
    override fun toErrorCode(error: SignInError) = when (error) {
        SignInError.INVALID_CREDENTIALS -> R.string.invalid_credential_error
        SignInError.NETWORK_ISSUE -> R.string.no_access_to_internet_error
        SignInError.INVALID_TOKEN -> R.string.sign_in_error
        SignInError.REFRESH_TOKEN_EXPIRED -> R.string.authExpired_error
    }

    /**
     * Only an HttpErrorException with code 401 or 403 becomes INVALID_CREDENTIALS; anything else,
     * such as a 500 response or a timeout, is reported as NETWORK_ISSUE.
     */
    override fun toSignInError(exception: Throwable): SignInError {
        return when {
            exception is HttpErrorException && exception.isAuthError() -> SignInError.INVALID_CREDENTIALS
            else -> SignInError.NETWORK_ISSUE
        }
    }

    private fun HttpErrorException.isAuthError(): Boolean = httpCode == 401 || httpCode == 403
}
