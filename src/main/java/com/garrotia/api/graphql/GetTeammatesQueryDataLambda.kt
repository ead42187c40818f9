package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetTeammatesQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
