package unnamed

/**
 * Every delay goes through UnitConversions.fromInt. The names run from longest (34) down to
 * shortest (10).
 */
object DelayConstants {
    val longestDelay: Long = UnitConversions.fromInt(34)
    val longDelay: Long = UnitConversions.fromInt(24)
    val mediumDelay: Long = UnitConversions.fromInt(18)
    val shortMediumDelay: Long = UnitConversions.fromInt(16)
    val shortDelay: Long = UnitConversions.fromInt(14)
    val shorterDelay: Long = UnitConversions.fromInt(12)
    val shortestDelay: Long = UnitConversions.fromInt(10)
}
