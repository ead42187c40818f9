package unnamed

import androidx.annotation.StringRes
import com.garrotia.core.android.livedata.LiveDataStatus

/** A sign-in failure shown to the user: its status and the message to show. */
data class SignInErrorState(val status: LiveDataStatus, @StringRes val errorRes: Int)
