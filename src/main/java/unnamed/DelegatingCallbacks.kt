package unnamed

// Relies on the default implementations of [ConnectionCallbacks].
class DelegatingCallbacks : ConnectionCallbacks
