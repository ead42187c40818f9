package unnamed

/** Corner radius packed into a [Long]: x in the upper 32 bits, y in the lower 32 bits. */
@JvmInline
value class CornerRadius internal constructor(private val packedValue: Long) {

  override fun toString(): String {
    // The upper 32 bits hold x; masking with 0xFFFFFFFF keeps only y.
    val x = Float.fromBits((packedValue shr 32).toInt())
    val y = Float.fromBits((packedValue and 0xFFFFFFFF).toInt())
    // Equal radii print as circular, both to one decimal place.
    return if (x == y) "CornerRadius.circular(${x.toStringAsFixed(1)})"
    else
        "CornerRadius.elliptical(${x.toStringAsFixed(1)}, " + "${y.toStringAsFixed(1)})"
  }

  companion object {
    /** A constant indicating default corner radius where both x and y radius is 0. */
    val Zero = CornerRadius(0L)
  }
}
