/*
 * Returns the owner's view model store; reading the Lazy's value on the first call initializes the
 * owner if that has not happened yet.
 */
package com.garrotia.incall.incallfragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class InCallFragmentViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
