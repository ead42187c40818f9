package unnamed

/**
 * The recorder's level as the recording screen shows it: nothing yet, a sample while recording,
 * or stopped.
 */
sealed interface AmplitudeMeasurement {
    data object Empty : AmplitudeMeasurement
    data object Stopped : AmplitudeMeasurement
}

/** A sample taken while recording: the elapsed time as shown and the loudness the gauge reads. */
data class AmplitudeSample(val elapsed: String, val dbAmplitude: Float) : AmplitudeMeasurement
