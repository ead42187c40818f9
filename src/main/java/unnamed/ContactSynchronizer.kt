package unnamed

/**
 * The name the synchronization worker gives [LocalContactSynchronizer].
 */
typealias ContactSynchronizer = LocalContactSynchronizer
