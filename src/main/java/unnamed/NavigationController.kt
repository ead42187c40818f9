package unnamed

/**
 * An activity that hosts its own in-screen navigation; the router hands it out to callers.
 */
interface NavigationController
