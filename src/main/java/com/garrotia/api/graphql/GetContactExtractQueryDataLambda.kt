package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetContactExtractQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
