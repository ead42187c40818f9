package unnamed

/**
 * Keeps the default behavior of every [ConnectionCallbacks] method.
 */
class DelegatingCallbacks : ConnectionCallbacks
