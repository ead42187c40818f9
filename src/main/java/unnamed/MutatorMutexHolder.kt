/*
 * Exposes two JvmStatic companion functions taking a holder, typed as returning a MutatorMutex and
 * a PixelScroller.
 */
package unnamed

import androidx.compose.foundation.MutatorMutex

class MutatorMutexHolder {
    companion object {
        @JvmStatic
        fun mutatorMutex(holder: MutatorMutexHolder): MutatorMutex = throw NullPointerException()

        @JvmStatic
        fun mutatorScope(holder: MutatorMutexHolder): PixelScroller = throw NullPointerException()
    }
}
