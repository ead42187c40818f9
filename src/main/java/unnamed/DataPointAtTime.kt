package unnamed

/** A data point recorded at the given [time]. */
data class DataPointAtTime(
  var time: Long,
  var dataPoint: Float
)
