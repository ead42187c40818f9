/*
 * Maps SignInError values to integer codes, and throwables to SignInError.
 */
package unnamed

import com.garrotia.signin.form.mapper.SignInError

interface SignInErrorMapper2 {
    fun toErrorCode(error: SignInError): Int

    fun toSignInError(exception: Throwable): SignInError
}
