/*
 * Exposes the running Android SDK level behind an interface; provider returns one shared instance
 * holding Build.VERSION.SDK_INT.
 */
package unnamed

import android.os.Build

internal interface SdkVersionProvider {

    val sdkInt: Int

    companion object {

        private val current = object : SdkVersionProvider {

            override val sdkInt: Int = Build.VERSION.SDK_INT
        }

        val provider: SdkVersionProvider
            get() = current
    }
}
