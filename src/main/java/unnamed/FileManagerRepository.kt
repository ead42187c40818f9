package unnamed

/** The name the messaging classes give the app's cache [FileManager]. */
typealias FileManagerRepository = FileManager
