package com.garrotia.api.graphql

import kotlin.jvm.internal.Lambda

import unnamed.MutationMapping

// Empty block; leaves the builder unchanged.
internal object BranchOutAgentConversationMutationDataLambda : Lambda<Unit>(1), Function1<MutationMapping, Unit> {
    /**
     * The mapping argument is ignored entirely.
     */
    override fun invoke(mapping: MutationMapping) {
    }
}
