/*
 * Singleton function object that accepts a MutationMapping and leaves it unchanged.
 */
package com.garrotia.api.graphql

import unnamed.MutationMapping

internal object RefreshContactExtractsDataBlock : (MutationMapping) -> Unit {
    // Default block: configures nothing.
    override fun invoke(mapping: MutationMapping) {
    }
}
