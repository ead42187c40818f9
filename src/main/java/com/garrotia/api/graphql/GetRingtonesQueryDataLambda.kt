package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetRingtonesQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
