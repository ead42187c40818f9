package com.garrotia.shared

import unnamed.ItemProvider
import unnamed.LazyValue
import unnamed.lazyValueOf

/**
 * The default factory throws IllegalStateException, so any read that reaches it fails.
 */
internal val LocalHomeViewModelStoreOwner: LazyValue<ItemProvider> = lazyValueOf {
  throw IllegalStateException("ViewModelStoreOwner is not provided")
}
