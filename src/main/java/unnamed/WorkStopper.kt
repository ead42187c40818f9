package unnamed

import androidx.work.WorkerParameters

/**
 * Implementers must supply stopWithRuntimeExtras and stopWithReasonCode. The other three members
 * forward to them with fixed arguments.
 */
interface WorkStopper {
    /**
     * Stops the work with the reason code -512.
     *
     * @param workSpecId The [IdWrapper] of the work to stop.
     */
    fun stopWithUnknownReason(workSpecId: IdWrapper) = stopWithReasonCode(workSpecId, -512)

    /**
     * @param workSpecId The [IdWrapper] of the work to stop.
     * @param reason The reason the work is stopped
     */
    fun stopWithReason(workSpecId: IdWrapper, reason: Int) = stopWithReasonCode(workSpecId, reason)

    /**
     * @param workSpecId The [IdWrapper] of the work to stop.
     */
    fun stopWithoutRuntimeExtras(workSpecId: IdWrapper) = stopWithRuntimeExtras(workSpecId, null)

    /**
     * @param workSpecId The [IdWrapper] of the work to stop.
     * @param runtimeExtras The [WorkerParameters.RuntimeExtras] of the work, or null.
     */
    fun stopWithRuntimeExtras(workSpecId: IdWrapper, runtimeExtras: WorkerParameters.RuntimeExtras?)

    /**
     * @param workSpecId The [IdWrapper] of the work to stop.
     * @param reason The [Int] reason why the work is stopped
     */
    fun stopWithReasonCode(workSpecId: IdWrapper, reason: Int)
}
