/*
 * Exposes two JVM-static companion functions that take a provider and return a MutatorScope and a
 * Compose MutatorMutex.
 */
package unnamed

import androidx.compose.foundation.MutatorMutex

class MutatorMutexProvider {
    companion object {
        @JvmStatic
        fun mutatorScope(provider: MutatorMutexProvider): MutatorScope = throw NullPointerException()

        @JvmStatic
        fun mutatorMutex(provider: MutatorMutexProvider): MutatorMutex = throw NullPointerException()
    }
}
