package unnamed

import androidx.lifecycle.Lifecycle

/** Hands out a lifecycle (the in-call view model's, mirrored from its screen). */
interface LifecycleProvider {
    fun lifecycle(): Lifecycle
}
