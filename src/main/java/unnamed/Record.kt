/*
 * Pairs an elapsed-time text with a Float amplitude as one measurement.
 */
package unnamed

data class Record(
    val elapsed: String,
    val dbAmplitude: Float
) : AmplitudeMeasurement
