package unnamed

import androidx.work.impl.constraints.ConstraintsState

/**
 * Listener looking at [WorkSpec] [ConstraintsState] changes.
 */
interface WorkConstraintsListener {
    /**
     * Called with the work spec and its new constraints state.
     */
    fun onConstraintsStateChanged(workSpec: WorkSpec, state: ConstraintsState)
}
