package unnamed

typealias Logger = Logger2
