/*
 * Calls the wrapped producer on each invocation, so the owner is resolved when it is asked for
 * rather than at construction.
 */
package com.garrotia.incall.incallfragment

import androidx.lifecycle.ViewModelStoreOwner

public class InCallFragmentViewModelsDefault2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
