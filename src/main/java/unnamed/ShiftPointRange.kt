package unnamed

/**
 * The index of the steps, whose values can be used to apply interpolation.
 *
 * @param fromStepIndex The index of the step, whose value can be used as a init.
 * @param toStepIndex The index of the step, whose value can be used as a target.
 * @param steppedInterpolation An interpolation value representing the position between the two selected steps
 */
data class ShiftPointRange(
    val fromStepIndex: Int,
    val toStepIndex: Int,
    val steppedInterpolation: Float
)
