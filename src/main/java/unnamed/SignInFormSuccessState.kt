/*
 * Sign-in form state reporting success together with a LiveDataStatus.
 */
package unnamed

import com.garrotia.core.android.livedata.LiveDataStatus

data class SignInFormSuccessState(val status: LiveDataStatus) : SignInFormState()
