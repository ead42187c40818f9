package unnamed

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A view model that observes its screen's lifecycle and offers it as its own (InCallViewModel
 * delegates to LifecycleAwareViewModelImpl).
 */
interface LifecycleAwareViewModel : DefaultLifecycleObserver, LifecycleProvider
