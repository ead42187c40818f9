package unnamed

/**
 * The name some callers import for [com.garrotia.entity.Line].
 */
typealias Line = com.garrotia.entity.Line
