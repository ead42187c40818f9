package unnamed

/** The owner whose lifecycle events a lifecycle-aware view model follows (a fragment or its view). */
typealias ViewLifecycleOwner = androidx.lifecycle.LifecycleOwner
