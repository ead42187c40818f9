package com.garrotia.api.graphql

import unnamed.MutationMapping

/**
 * Empty block for the companion Data builder.
 */
internal object DeleteContactMutationDataBlock : (MutationMapping) -> Unit {
  /**
   * Leaves the mapping untouched, so repeated calls have no effect.
   */
  override fun invoke(mapping: MutationMapping) {
    with(mapping) {
    }
  }
}
