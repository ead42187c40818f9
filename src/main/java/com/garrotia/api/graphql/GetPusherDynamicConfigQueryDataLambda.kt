package com.garrotia.api.graphql

import unnamed.QueryMapping

internal object GetPusherDynamicConfigQueryDataLambda: (QueryMapping) -> Unit {
    override fun invoke(mapping: QueryMapping) {
    }
}
