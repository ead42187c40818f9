package com.garrotia.api.graphql

import unnamed.MutationMapping

/**
 * Singleton, so every caller shares one no-op block instead of allocating one.
 */
internal object UpdateNoteMutationDataLambda : (MutationMapping) -> Unit {
    override fun invoke(MutationMapping: MutationMapping) {
        // Default builder block: leaves the builder unchanged
        }
    }
