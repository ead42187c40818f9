package unnamed

import com.garrotia.core.android.livedata.LiveDataStatus
import com.garrotia.signin.form.SignInType

/** Sign-in progress: its status and the way the user is signing in. */
data class SignInLoadingState(val status: LiveDataStatus, val actionType: SignInType)
