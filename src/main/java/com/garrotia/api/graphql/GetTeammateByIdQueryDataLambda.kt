package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetTeammateByIdQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
