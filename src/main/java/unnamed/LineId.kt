package unnamed

/**
 * The name some callers import for [com.garrotia.entity.reference.LineId].
 */
typealias LineId = com.garrotia.entity.reference.LineId
