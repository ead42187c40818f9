package unnamed

import android.content.Context
import androidx.work.WorkManager

/**
 * The WorkManager the object graph hands out, for the application context.
 */
class AndroidModule {
    fun provideWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)
}
