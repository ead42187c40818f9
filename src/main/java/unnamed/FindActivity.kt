package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity a context belongs to, looking through context wrappers (a Compose LocalContext may
 * be a themed wrapper of the activity). Throws when the context belongs to no activity.
 */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No activity found for $this")
}

@JvmName("findActivityOf")
fun findActivity(context: Context): Activity = context.findActivity()
