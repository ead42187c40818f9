package unnamed

/**
 * The name the contact repository gives [TeammateCacheRepository], the teammates' cache.
 */
typealias CacheTeammateService = TeammateCacheRepository
