package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetWrapUpTimeQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
