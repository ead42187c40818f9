package unnamed

/**
 * The other name callers give [LineSource], the line lookup that com.garrotia.repository.LineRepository
 * implements.
 */
typealias LineRepository = LineSource
