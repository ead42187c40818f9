/*
 * A concrete RecordingPolicy that stores the auto-start and action flags as constructor values.
 */
package unnamed

data class InboundRecordingPolicy(
    override val shouldStartAuto: Boolean,
    override val actionEnabled: Boolean,
) : RecordingPolicy()
