package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetTeamsQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
