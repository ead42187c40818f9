/*
 * Pairs an upload frequency with a per-job batch limit; the delays are one, five and ten base
 * steps.
 */
package unnamed

import com.datadog.android.core.configuration.UploadFrequency

data class DataUploadConfiguration(
    val frequency: UploadFrequency,
    val maxBatchesPerUploadJob: Int
) {
    internal val baseDelayMs = frequency.baseStepMs

    internal val slowDelayMs = frequency.baseStepMs * 10
    internal val mediumDelayMs = frequency.baseStepMs * 5

    companion object factory
}
