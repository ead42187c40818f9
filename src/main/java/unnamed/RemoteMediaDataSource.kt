package unnamed

/** The name the conversation repository gives the [CloudStorage] uploads. */
typealias RemoteMediaDataSource = CloudStorage
