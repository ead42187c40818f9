package com.garrotia.api.graphql

import unnamed.MutationMapping

internal object GeneratePrerecordedMessageUrlMutationDataLambda: (MutationMapping) -> Unit {
    override fun invoke(mapping: MutationMapping) {
    }
}
