package com.garrotia.api.graphql

import unnamed.MutationMapping

internal object GenerateMediaUrlsMutationDataLambda: (MutationMapping) -> Unit {
    override fun invoke(mapping: MutationMapping) {
    }
}
