package unnamed

/** The name the config repositories give the [PusherConfig] the API hands out. */
typealias WabaConfig = PusherConfig
