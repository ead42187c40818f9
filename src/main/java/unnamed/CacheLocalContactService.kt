package unnamed

/**
 * The name the local contact repository gives [ContactRepository5], the cache of the phone's contacts.
 */
typealias CacheLocalContactService = ContactRepository5
